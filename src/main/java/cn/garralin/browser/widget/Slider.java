/*
 * Wraps SeekBar so that callers set and hear a plain int value. Its one internal seek-bar listener
 * checks where each change came from and passes only the user-made ones on to the single
 * registered listener.
 */
package cn.garralin.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Horizontal slider from 0 to 100. The listener hears only the moves the user makes, not
 * setValue.
 */
public class Slider extends SeekBar {

    private OnValueChangedListener onValueChangedListener;

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The maximum is set in the constructor, before any setValue call, so SeekBar clamps a
        // larger value to 100.
        setMax(100);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is false for changes made through setProgress, which is how setValue
                // stays silent; with no listener set, the change is dropped.
                if (fromUser && onValueChangedListener != null) {
                    onValueChangedListener.onValueChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setValue(int value) {
        setProgress(value);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        this.onValueChangedListener = onValueChangedListener;
    }

    public interface OnValueChangedListener {
        void onValueChanged(int value);
    }
}
