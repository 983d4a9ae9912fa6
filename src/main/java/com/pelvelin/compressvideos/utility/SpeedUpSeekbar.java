/*
 * Wraps a SeekBar, a speed label and thirteen marker views, all inflated from one layout, into a
 * speed picker. Each progress step from 0 to 12 maps to a speed 0.25 higher than the last, running
 * from 1.0 to 4.0. The inner SeekBar reports its changes back to this view. This view recolours
 * the markers on user drags, updates the label, and forwards the mapped speed and the end of a
 * drag to an optional ISpeedUpBarListener.
 */
package com.pelvelin.compressvideos.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvelin.compressvideos.R;

public class SpeedUpSeekbar extends ConstraintLayout implements SeekBar.OnSeekBarChangeListener {
    private SeekBar sbSpeedUp;
    /**
     * Optional receiver of mapped speeds; it stays null until setSpeedUpListener is called, and
     * each forward checks it for null first.
     */
    private ISpeedUpBarListener mListener;
    private TextView tvLabelSpeed;
    /**
     * One marker per progress step 0 to 12; index i is lit whenever progress is at least i.
     */
    private View[] speedMarkers;

    public SpeedUpSeekbar(Context context) {
        super(context);
        init(context, null);
    }

    public SpeedUpSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SpeedUpSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void setSpeedUpListener(ISpeedUpBarListener listener) {
        this.mListener = listener;
    }

    /**
     * Shared by all constructors; the layout is inflated into this view, so the lookups below
     * search that inflated content.
     */
    private void init(Context context, AttributeSet attrs) {
        final View v = inflate(context, R.layout.speed_up_seekbar, this);
        sbSpeedUp = v.findViewById(R.id.sbSpeedUp);
        tvLabelSpeed = v.findViewById(R.id.tvLabelSpeed);
        // Matches the speed for progress 0 before any change event arrives.
        tvLabelSpeed.setText("x " + "1.0");
        speedMarkers=new View[13];
        speedMarkers[0]=v.findViewById(R.id.v1);
        speedMarkers[1]=v.findViewById(R.id.v2);
        speedMarkers[2]=v.findViewById(R.id.v3);
        speedMarkers[3]=v.findViewById(R.id.v4);
        speedMarkers[4]=v.findViewById(R.id.v5);
        speedMarkers[5]=v.findViewById(R.id.v6);
        speedMarkers[6]=v.findViewById(R.id.v7);
        speedMarkers[7]=v.findViewById(R.id.v8);
        speedMarkers[8]=v.findViewById(R.id.v9);
        speedMarkers[9]=v.findViewById(R.id.v10);
        speedMarkers[10]=v.findViewById(R.id.v11);
        speedMarkers[11]=v.findViewById(R.id.v12);
        speedMarkers[12]=v.findViewById(R.id.v13);

        sbSpeedUp.setOnSeekBarChangeListener(this);

    }

    /**
     * Only the inner SeekBar range changes; the speed table and the markers still cover steps 0 to
     * 12.
     */
    public void setMax(int max) {
        sbSpeedUp.setMax(max);
    }

    /**
     * A changed value fires onProgressChanged with fromUser false, so the label and listener
     * update but the markers keep their colours.
     */
    public void setProgress(int progress) {
        sbSpeedUp.setProgress(progress);
    }

    public int getIntProgress() {
        return sbSpeedUp.getProgress();
    }

    /**
     * Returns 1.0 plus 0.25 per step, for example progress 6 gives 2.5; any progress outside 0 to
     * 12 keeps the 1.0 default.
     */
    public float getFloatProgress() {
        float speed = 1;
        switch (sbSpeedUp.getProgress()) {
            case 0:
                speed = 1.0f;
                break;
            case 1:
                speed = 1.25f;
                break;
            case 2:
                speed = 1.5f;
                break;
            case 3:
                speed = 1.75f;
                break;
            case 4:
                speed = 2.0f;
                break;
            case 5:
                speed = 2.25f;
                break;
            case 6:
                speed = 2.5f;
                break;
            case 7:
                speed = 2.75f;
                break;
            case 8:
                speed = 3.0f;
                break;
            case 9:
                speed = 3.25f;
                break;
            case 10:
                speed = 3.5f;
                break;
            case 11:
                speed = 3.75f;
                break;
            case 12:
                speed = 4.0f;
                break;
        }
        return speed;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For progress 3, markers 0 to 3 take the btn colour and markers 4 to 12 take the line
        // colour.
        if (fromUser) {
            for (int i = 0; i < speedMarkers.length; i++) {
                if (i <= progress) {
                    speedMarkers[i].setBackgroundResource(R.color.btn);
                } else {
                    speedMarkers[i].setBackgroundResource(R.color.color_line_speed_up);
                }
            }
        }

        // Same table as getFloatProgress, applied to the incoming value rather than read back from
        // the SeekBar.
        float speed = 1;
        switch (progress) {
            case 0:
                speed = 1.0f;
                break;
            case 1:
                speed = 1.25f;
                break;
            case 2:
                speed = 1.5f;
                break;
            case 3:
                speed = 1.75f;
                break;
            case 4:
                speed = 2.0f;
                break;
            case 5:
                speed = 2.25f;
                break;
            case 6:
                speed = 2.5f;
                break;
            case 7:
                speed = 2.75f;
                break;
            case 8:
                speed = 3.0f;
                break;
            case 9:
                speed = 3.25f;
                break;
            case 10:
                speed = 3.5f;
                break;
            case 11:
                speed = 3.75f;
                break;
            case 12:
                speed = 4.0f;
                break;
        }
        // The listener receives the mapped speed, not the raw step.
        if (mListener != null) {
            mListener.onProgressChanged(seekBar, speed, fromUser);
        }
        // Float concatenation prints, for example, "x 2.25" for progress 5 and "x 4.0" for
        // progress 12.
        tvLabelSpeed.setText("x " + speed);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Callbacks for users of this view: the speed as a float on each change, and the end of a
     * drag.
     */
    public interface ISpeedUpBarListener {
        void onProgressChanged(SeekBar seekBar, float progress, boolean fromUser);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    /**
     * Only the end of a drag is forwarded; the start of a touch is ignored above.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mListener != null) {
            mListener.onStopTrackingTouch(seekBar);
        }
    }
}
