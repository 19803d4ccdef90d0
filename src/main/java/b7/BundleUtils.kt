package b7

import android.os.Bundle
import common.KeyValuePair

object BundleUtils {

    fun createBundle(vararg pairs: KeyValuePair): Bundle = androidx.core.os.bundleOf(*pairs)

    fun bundleOf(vararg pairs: KeyValuePair): Bundle = createBundle(*pairs)
}
