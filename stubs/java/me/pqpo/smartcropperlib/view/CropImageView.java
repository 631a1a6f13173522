// Stand-in for SmartCropper's CropImageView: its served builds carry Android-only native code
// that can't load here. It shows the picture with the whole of it selected; crop() returns the
// selected area.
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {
    private Bitmap source;
    private Rect selection;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageToCrop(Bitmap bitmap) {
        source = bitmap;
        selection = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        setImageBitmap(bitmap);
    }

    public Bitmap crop() {
        return Bitmap.createBitmap(source, selection.left, selection.top, selection.width(), selection.height());
    }
}
