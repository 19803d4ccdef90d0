package b7

import android.os.Bundle
import androidx.core.os.bundleOf
import common.KeyValuePair

object BundleUtils {

    fun createBundle(vararg pairs: KeyValuePair): Bundle = bundleOf(*pairs)
}
