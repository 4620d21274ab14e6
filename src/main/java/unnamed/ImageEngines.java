package unnamed;

import android.graphics.BitmapFactory;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The picker's image loader: decodes the picked file into the ImageView.
 */
public class ImageEngines {
    public static ImageEngine imageEngine() {
        return (context, path, imageView) -> imageView.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
