// Stand-in for mobile-ffmpeg's older util.AsyncExecuteTask: runs the command through FFmpeg.execute.
package com.arthenica.mobileffmpeg.util;

import android.os.AsyncTask;

import com.arthenica.mobileffmpeg.FFmpeg;

public class AsyncExecuteTask extends AsyncTask<String, Integer, Integer> {

    private final ExecuteCallback executeCallback;
    private final StringBuilder output = new StringBuilder();

    public AsyncExecuteTask(ExecuteCallback executeCallback) {
        this.executeCallback = executeCallback;
    }

    @Override
    protected Integer doInBackground(String... arguments) {
        return FFmpeg.execute(arguments, output);
    }

    @Override
    protected void onPostExecute(Integer returnCode) {
        executeCallback.apply(returnCode, output.toString());
    }
}
