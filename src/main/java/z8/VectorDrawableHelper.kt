package z8

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.widget.ImageView

/**
 * Finds a named part of an image (a layer of the view's layer drawable whose id has that name), so
 * that a screen can colour it, such as the step the user is on in the steps illustration. The
 * view's drawable is mutated first, so the colour stays in this view and other views of the image
 * keep theirs.
 */
class VectorDrawableHelper(private val context: Context, private val imageView: ImageView) {

    class Path(private val drawable: Drawable?) {
        var fillColor: Int = 0
            set(value) {
                field = value
                drawable?.setTint(value)
            }
    }

    fun findPathByName(name: String): Path {
        val id = context.resources.getIdentifier(name, "id", context.packageName)
        return Path((imageView.drawable?.mutate() as? LayerDrawable)?.findDrawableByLayerId(id))
    }
}
