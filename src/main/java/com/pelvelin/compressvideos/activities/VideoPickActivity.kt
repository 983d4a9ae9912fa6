/*
 * Lets the user pick a video from the device's MediaStore and hands its file path to a compress,
 * split, speed or MP3-extraction screen, chosen by the REQ_CODE extra. A scan fills two shared
 * fields: videoInfos, the flat list the three-column grid binds from, and videoDirs, the folder
 * list whose entry 0 is an "All" folder holding every video. The grid and folder adapters read
 * those fields at bind time. The scan, the tab buttons and a folder tap therefore change what is
 * shown by rewriting those lists and then calling notifyDataSetChanged. openDisposal runs the
 * first scan off the main thread and installs both adapters only after it finishes.
 */
package com.pelvelin.compressvideos.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.AsyncTask
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvelin.compressvideos.BaseActivity
import com.pelvelin.compressvideos.MainActivity
import com.pelvelin.compressvideos.R
import com.pelvelin.compressvideos.databinding.ActivityVideoPickBinding
import com.pelvelin.compressvideos.databinding.CustomSpinnerItemsBinding
import com.pelvelin.compressvideos.databinding.RowVideoBinding
import com.pelvelin.compressvideos.model.Album
import com.pelvelin.compressvideos.model.VideoDir
import com.pelvelin.compressvideos.model.VideoInfo
import com.pelvelin.compressvideos.utility.Constants

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.Callable

class VideoPickActivity : BaseActivity() {
    lateinit var adapter: DirectoryAdapter
    lateinit var binding: ActivityVideoPickBinding
    lateinit var context: Context
    /**
     * Folders found by the scan. Every caller of getImagesData puts an "All" entry at index 0
     * first, because the scan adds each video to videoDirs[0].
     */
    var videoDirs = ArrayList<VideoDir>()
    /**
     * Videos the grid shows. The scan appends every video. A folder tap replaces the contents with
     * that folder's videos but keeps the same list object, so the grid adapter sees the change.
     */
    var videoInfos = ArrayList<VideoInfo>()
    /**
     * Set from the REQ_CODE extra in init, or 0 when the extra is absent. VideoPickHolder compares
     * it with MainActivity's result codes, and a value that matches none of them leaves a tap with
     * no action.
     */
    var requestCode = 0
    /**
     * MIME type of the most recently scanned row, written by getImagesData for each row.
     */
    var type: String? = null
    val list: List<Album> = ArrayList()
    /**
     * Index in videoDirs of the folder matched by the last scanned row, or -1 before any match.
     */
    var temppos = -1

    override fun setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_pick)
        context = this
        // Tapping the folder header, which is shown while one folder's videos are in the grid,
        // waits 300 ms on the UI thread and then returns to the folder list.
        binding.linMain.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    Thread.sleep(300)
                } catch (e1: InterruptedException) {
                    e1.printStackTrace()
                }
                binding.linMain.visibility = View.GONE
                binding.videoListAlbums.visibility = View.VISIBLE
                binding.videoList.visibility = View.GONE
            }
        })
    }

    override fun init() {
        requestCode = intent.getIntExtra(Constants.REQ_CODE, 0)
        binding.videoList.setLayoutManager(GridLayoutManager(this, 3))
        // The Videos tab starts selected, matching the grid that openDisposal fills.
        binding.videos.setSelected(true)
        binding.albums.setSelected(false)
        // The activity itself handles both tab clicks, in onClick below.
        binding.videos.setOnClickListener(this)
        binding.albums.setOnClickListener(this)
        // Starts the background scan. The tab handlers below rely on it having finished and
        // installed both adapters.
        openDisposal()
    }

    override fun setToolbar() {
        binding.toolbar.visibility = View.VISIBLE
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.imgBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.videos -> {
                binding.linMain.visibility = View.GONE
                // Rescans MediaStore on the main thread and rebuilds both lists before the grid is
                // told to redraw. The grid adapter must already exist, set by openDisposal's
                // callback.
                getList()
                binding.videoList.getAdapter()!!.notifyDataSetChanged()
                binding.videoList.visibility = View.VISIBLE
                binding.videoListAlbums.visibility = View.GONE
                binding.videos.setSelected(true)
                binding.albums.setSelected(false)
            }
            R.id.albums -> {
                binding.linMain.visibility = View.GONE
                getList()
                // Passes videoDirs itself, so setList only reassigns the same list and redraws.
                // adapter is lateinit and must have been set by openDisposal's callback first.
                adapter.setList(videoDirs)
                binding.videoList.visibility = View.GONE
                binding.videoListAlbums.visibility = View.VISIBLE
                binding.videos.setSelected(false)
                binding.albums.setSelected(true)
            }
        }
    }

    /**
     * Clears both lists, puts back the "All" entry at index 0 that getImagesData writes into, then
     * scans synchronously on the calling thread.
     */
    private fun getList() {
        videoInfos.clear()
        videoDirs.clear()
        videoDirs.add(VideoDir("All", 0))
        getImagesData(this)
    }

    /**
     * Initial load: shows the blocking progress bar and scans on an io thread. Back on the main
     * thread, it hides the bar and installs the grid adapter and the folder adapter.
     */
    private fun openDisposal() {

        videoDirs.clear()
        videoInfos.clear()
        showProgressBar(true)
        // Must be at index 0 before the scan, which adds each video to videoDirs[0]. Example:
        // three rows from two folders give "All" with three videos, then one entry per folder,
        // plus three items in videoInfos.
        videoDirs.add(VideoDir("All", 0))
        disposable.add(Observable.fromCallable(Callable<Boolean> {
            getImagesData(this)
            // The Boolean only signals that the scan finished; its value is ignored.
            return@Callable false
        })//BACKGROUND THREAD
                .subscribeOn(Schedulers.io())
                //MAIN THREAD
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Boolean> {
                    hideProgressBar(true)
                    try {
                        // Binds row i to videoInfos[i], read at bind time, so changes to the field
                        // show up after notifyDataSetChanged.
                        binding.videoList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                            override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
                                return VideoPickHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.row_video, viewGroup, false))
                            }

                            override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
                                if (viewHolder is VideoPickHolder) {
                                    viewHolder.binding.data = videoInfos[i]
                                    viewHolder.binding.executePendingBindings()
                                }
                            }

                            override fun getItemCount(): Int {
                                return videoInfos.size
                            }

                            fun setList(mediaList: ArrayList<VideoInfo>) {
                                videoInfos = mediaList
                                notifyDataSetChanged()

                            }

                        }
                        // Folder list with one row per videoDirs entry. It is installed here so it
                        // first binds after the scan is complete.
                        adapter = DirectoryAdapter(context)
                        binding.videoListAlbums.layoutManager = LinearLayoutManager(context)
                        binding.videoListAlbums.setHasFixedSize(true)
                        binding.videoListAlbums.adapter = adapter
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
        )
    }

    /**
     * Sets enabled on the view and, recursively, on every descendant, so a disabled container
     * blocks touches on all of its children.
     */
    private fun setViewInteract(v: View, enabled: Boolean) {
        v.isEnabled = enabled
        if (v is ViewGroup) {
            for (i in 0 until v.getChildCount()) {
                setViewInteract(v.getChildAt(i), enabled)
            }
        }
    }

    /**
     * With hideAll true, the whole rlContainer tree is disabled while the spinner shows. With
     * false, only the spinner is shown.
     */
    private fun showProgressBar(hideAll: Boolean) {
        val container = findViewById(R.id.rlContainer) as RelativeLayout
        if (hideAll) {
            setViewInteract(container, false)
            binding.progressBar.setVisibility(View.VISIBLE)
        } else {
            binding.progressBar.setVisibility(View.VISIBLE)
        }

    }

    /**
     * Reverses showProgressBar. With true it re-enables the rlContainer tree as well as hiding the
     * spinner.
     */
    private fun hideProgressBar(hideAll: Boolean) {

        val container = findViewById(R.id.rlContainer) as RelativeLayout
        if (hideAll) {
            setViewInteract(container, true)
            binding.progressBar.setVisibility(View.GONE)
        } else {
            binding.progressBar.setVisibility(View.GONE)
        }
    }

    /**
     * Runs the same background scan as openDisposal, but clears neither list first and installs
     * only a new folder adapter. The "All" it appends sits at index 0 only when videoDirs was
     * empty, since the scan always writes to videoDirs[0].
     */
    private fun openAlbumDisposal() {

        showProgressBar(true)
        videoDirs.add(VideoDir("All", 0))
        disposable.add(Observable.fromCallable(Callable<Boolean> {
            getImagesData(this)
            return@Callable false
        })//BACKGROUND THREAD
                .subscribeOn(Schedulers.io())
                //MAIN THREAD
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Boolean> {
                    hideProgressBar(true)
                    try {
                        adapter = DirectoryAdapter(context)
                        binding.videoListAlbums.layoutManager = LinearLayoutManager(context)
                        binding.videoListAlbums.setHasFixedSize(true)
                        binding.videoListAlbums.adapter = adapter
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
        )
    }

    /**
     * AsyncTask form of the album load. onPreExecute appends "All" and shows a modal spinner
     * dialog, doInBackground scans, and onPostExecute dismisses the dialog and installs a new
     * folder adapter.
     */
    private inner class GetVideosListAlbumsAsync : AsyncTask<String, String, String>() {
        lateinit var ringProgressDialog: ProgressDialog

        override fun onPreExecute() {
            super.onPreExecute()
            videoDirs.add(VideoDir("All", 0))
            ringProgressDialog = ProgressDialog(this@VideoPickActivity)
            ringProgressDialog.setMessage(resources.getString(R.string.please_wait))
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            ringProgressDialog.setCancelable(false)
            ringProgressDialog.setIndeterminate(true)
            ringProgressDialog.show()

        }

        override fun doInBackground(vararg params: String?): String? {
            getImagesData(this@VideoPickActivity)
            return null
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            try {
                ringProgressDialog.dismiss()
                adapter = DirectoryAdapter(context)
                binding.videoListAlbums.layoutManager = LinearLayoutManager(context)
                binding.videoListAlbums.setHasFixedSize(true)
                binding.videoListAlbums.adapter = adapter
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same steps as the album task, but onPostExecute installs the video grid adapter instead.
     */
    private inner class GetVideosListAsync : AsyncTask<String, String, String>() {
        lateinit var ringProgressDialog: ProgressDialog

        override fun onPreExecute() {
            super.onPreExecute()
            videoDirs.add(VideoDir("All", 0))
            ringProgressDialog = ProgressDialog(this@VideoPickActivity)
            ringProgressDialog.setMessage(resources.getString(R.string.please_wait))
            ringProgressDialog.setCancelable(false)
            ringProgressDialog.setIndeterminate(true)
            ringProgressDialog.show()

        }

        override fun doInBackground(vararg params: String?): String? {
            getImagesData(this@VideoPickActivity)
            return null
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            try {
                ringProgressDialog.dismiss()
                binding.videoList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
                        return VideoPickHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.row_video, viewGroup, false))
                    }

                    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
                        if (viewHolder is VideoPickHolder) {
                            viewHolder.binding.data = videoInfos[i]
                            viewHolder.binding.executePendingBindings()
                        }
                    }

                    override fun getItemCount(): Int {
                        return videoInfos.size
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Queries every external video, newest modification first. Each row is appended to videoInfos,
     * to its folder in videoDirs and to videoDirs[0]. Runs on whatever thread calls it and uses
     * its Context argument only for the content resolver.
     */
    fun getImagesData(context: Context) {
        val all = ArrayList<Album>()
        val contentResolver = context.contentResolver
        val uri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DURATION,
        )

        // Keyed by BUCKET_ID. The first row of each bucket creates its Album, and every row raises
        // that Album's count.
        val albums: HashMap<String, Album> = HashMap()

        // Returns null if the query fails. A null or empty cursor leaves both lists as they were.
        val cursor: Cursor? = contentResolver.query(uri, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                cursor.getString(cursor.getColumnIndex(projection.get(1)))
                val path = cursor.getString(cursor.getColumnIndex(projection.get(2)))
                val size: Long = cursor.getLong(cursor.getColumnIndex(projection.get(6)))
                val album = cursor.getString(cursor.getColumnIndex(projection.get(5)))
                val id: String = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID))

                var image: Album? = albums.get(id)
                if (image == null) {
                    val albumImage: Uri = Uri.parse(path)
                    //saving only top most image to display
                    image = Album(id, id, 0, albumImage)
                    albums.put(id, image)
                }

                // Because rows come in descending order, the row that creates an Album is its
                // bucket's newest video. Example: a bucket with two rows ends with count 2, since
                // count starts at 0.
                image.count++
                val dateAdded: Long = cursor.getLong(cursor.getColumnIndex("date_added"))
                try {
                    // type is a field, not a local. If this read throws, the previous row's type
                    // stays.
                    type = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.MIME_TYPE))

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val videoDir = VideoDir(album)
                // A row joins its folder when that folder is already in videoDirs (by VideoDir
                // equality), whatever its MIME type. A row of a new folder appends a VideoDir entry.
                if (videoDirs.contains(videoDir)) {

                    // A matched row calls setCount, setDirPath and addInfoVideo on the stored
                    // entry, not on the new videoDir built above, which is then dropped.
                    temppos = videoDirs.indexOf(videoDir)
                    videoDirs[temppos].setCount()
                    videoDirs[temppos].setDirPath(path)
                    videoDirs[temppos].addInfoVideo(VideoInfo(path, size, dateAdded))

                } else {
                    // A new folder starts with this row's video in its arrayList.
                    videoDir.arrayList.add(VideoInfo(path, size, dateAdded))
                    videoDir.setDirPath(path)

                    videoDirs.add(videoDir)
                    Log.e("test1", "called" + videoDir.count)
                }
                // Every row lands in the flat list and in "All", which every caller puts at row 0
                // before the scan.
                videoInfos.add(VideoInfo(path, size, dateAdded))
                videoDirs[0].addInfoVideo(VideoInfo(path, size, dateAdded))
            }
        }
        // Closed whether or not the cursor had rows.
        if (cursor != null) {
            cursor.close()
        }

    }

    /**
     * Folder list adapter with one row per videoDirs entry, bound from the field at bind time.
     * setList or changes to videoDirs appear after a redraw.
     */
    inner class DirectoryAdapter(
            var context: Context
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return videoDirs.size
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.custom_spinner_items, viewGroup, false)
            return DirectoryHolder(itemView)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
            if (viewHolder is DirectoryHolder) {
                // These are the row layout's own linMain and divider, not the activity's folder
                // header.
                viewHolder.spinBinding.linMain.visibility = View.VISIBLE
                viewHolder.spinBinding.divider.visibility = View.VISIBLE
                viewHolder.spinBinding.model = videoDirs[i]
            }
        }

        /**
         * Replaces the activity's videoDirs field, so every other reader, including the scan, uses
         * the new list from then on.
         */
        fun setList(mediaList: ArrayList<VideoDir>) {
            videoDirs = mediaList
            notifyDataSetChanged()

        }
    }


    /**
     * A row tap opens that folder. After a 300 ms pause on the UI thread, it shows the header as
     * "../ name", switches to the grid and refills videoInfos with the folder's videos.
     */
    inner class DirectoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        var spinBinding: CustomSpinnerItemsBinding = DataBindingUtil.bind(view)!!

        init {
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    try {
                        Thread.sleep(300)
                    } catch (e1: InterruptedException) {
                        e1.printStackTrace()
                    }
                    binding.linMain.visibility = View.VISIBLE
                    // adapterPosition is the tapped row. Row 0 is "All", so choosing it fills the
                    // grid with every scanned video.
                    binding.txtFolderName.setText("../ " + videoDirs[adapterPosition].dirName)
                    binding.videoListAlbums.visibility = View.GONE
                    binding.videoList.visibility = View.VISIBLE
                    // The list is cleared and refilled in place rather than reassigned, so the
                    // grid adapter, which reads the field, shows the new contents after the
                    // notify.
                    videoInfos.clear()
                    videoInfos.addAll(videoDirs[adapterPosition].arrayList)
                    Log.d("TAG", "onClick: ${videoInfos.size}")
                    // The grid adapter is null until a scan callback installs it. Until then, the
                    // notify is skipped.
                    if (binding.videoList.adapter != null)
                        binding.videoList.getAdapter()?.notifyDataSetChanged()
                }
            })
        }
    }


    /**
     * Grid cell: a tap checks that the file still exists, then opens the screen for requestCode
     * with the path as the Intent data.
     */
    inner class VideoPickHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Inside this holder, this binding shadows the activity's binding field.
         */
        var binding: RowVideoBinding = DataBindingUtil.bind(view)!!

        init {
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val filePath: String = videoInfos[adapterPosition].path
                    // The path came from MediaStore at scan time. If the file has since gone, only
                    // a toast is shown.
                    if (!File(filePath).exists()) {
                        Toast.makeText(context, "File is not exist.", Toast.LENGTH_SHORT).show()
                    } else {
                        // Only the compress screen is started for a result, with code 101, which
                        // onActivityResult checks.
                        if (requestCode == MainActivity.compressResultCode) {
                            startActivityForResult(Intent(context, CompressActivity::class.java)
                                    .setData(Uri.parse(filePath)), 101)
                        }

                        if (requestCode == MainActivity.splitResultCode) {
                            startActivity(Intent(context, SplitVideoActivity::class.java)
                                    .setData(Uri.parse(filePath)))
                        }
                        if (requestCode == MainActivity.speedResultCode) {
                            startActivity(Intent(context, SpeedUpActivity::class.java)
                                    .setData(Uri.parse(filePath)))
                        }
                        if (requestCode == MainActivity.videoToMp3ResultCode) {
                            startActivity(Intent(context, ExtractMP3Activity::class.java)
                                    .setData(Uri.parse(filePath)))
                        }


                    }
                }
            })
        }
    }

    /**
     * BaseAdapter over videoDirs for a spinner-style view. getView inflates a new row on each
     * call, ignoring the recycled view, and hides the divider, while drop-down rows keep it.
     */
    inner class CustomAdapter(var context: Context) : BaseAdapter() {
        var inflater: LayoutInflater = LayoutInflater.from(context)
        override fun getCount(): Int {
            return videoDirs.size
        }

        /**
         * getItem and getItemId return fixed null and 0, so callers must index videoDirs
         * themselves.
         */
        override fun getItem(i: Int): Any? {
            return null
        }

        override fun getItemId(i: Int): Long {
            return 0
        }

        override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View {
            val spinBinding = DataBindingUtil.inflate<CustomSpinnerItemsBinding>(inflater, R.layout.custom_spinner_items, null, false)
            spinBinding.model = videoDirs[i]
            spinBinding.divider.visibility = View.GONE
            spinBinding.executePendingBindings()
            return spinBinding.root
        }

        override fun getDropDownView(i: Int, view: View?, viewGroup: ViewGroup?): View {
            val spinBinding = DataBindingUtil.inflate<CustomSpinnerItemsBinding>(inflater, R.layout.custom_spinner_items, null, false)
            spinBinding.model = videoDirs[i]
            return spinBinding.root
        }
    }

    /**
     * When the compress screen (code 101) returns an Intent with isChange true, this picker closes
     * too. Any other result keeps it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 101) if (data != null) {
            if (data.getBooleanExtra("isChange", false))
                finish()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

}
