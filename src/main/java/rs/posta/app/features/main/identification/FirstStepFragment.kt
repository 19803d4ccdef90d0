/*
 * Runs the first identification step. The capture button gets an IdentificationClickListener with
 * code 0, and results come back through onActivityResult, filtered by requestCode 5. The Next
 * button, with code 1, stays invisible until a result yields a bitmap. A result with a file uri is
 * loaded through MediaStore, rotated using the uri and passed through ImageUtils.prepare;
 * otherwise the bitmap in the intent extras is used. scannedBitmap and uri hold the last image
 * shown, and openSecondStep navigates to the second step.
 */
package rs.posta.app.features.main.identification

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment2
import base.BasePresenter
import androidx.navigation.ActionOnlyNavDirections
import bindings.FirstStepIdentificationBinding
import identificationlisteners.IdentificationClickListener
import identificationsteps.FirstStepPresenter
import identificationsteps.FirstStepView
import java.io.IOException
import rs.fenlevik.pttandroidapp.R
import ed.DisposableUtils
import androidx.navigation.fragment.NavHostFragment
import utils.ImageUtils
import b7.ProgressUtils
import b7.ToastUtils
import z8.VectorDrawableHelper

class FirstStepFragment : BaseFragment2<FirstStepPresenter>(), FirstStepView {

    lateinit var binding: FirstStepIdentificationBinding
    var scannedBitmap: Bitmap? = null
    var uri: Uri? = null
    /**
     * Results are handled only when they carry this code, 5. The onActivityResult parameter of the
     * same name shadows it, which is why that method reads this.requestCode.
     */
    val requestCode = 5

    override fun openSecondStep() {
        NavHostFragment.findNavController(this)
                .navigate(ActionOnlyNavDirections(R.id.action_firstStepFragment_to_secondStepFragment))
    }

    override fun showProgress() {
        ProgressUtils.show(binding.mainHeader.progressBar)
    }

    override fun createPresenter(): BasePresenter<*> {
        return FirstStepPresenter(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            Log.i("data", data.toString())
            if (ImageUtils.getUri(requireActivity(), data) != null) {
                uri = ImageUtils.getUri(requireActivity(), data)
                // Kept so that an IOException during loading can restore the bitmap shown before.
                val previous = scannedBitmap
                try {
                    scannedBitmap = MediaStore.Images.Media.getBitmap(activity?.contentResolver, uri)
                    // Each stage replaces scannedBitmap: first the raw bitmap from the content
                    // resolver, then the rotation based on the uri, then prepare. The view only
                    // receives the final result.
                    scannedBitmap = ImageUtils.rotate(scannedBitmap!!, uri!!)
                    scannedBitmap = ImageUtils.prepare(scannedBitmap)
                    binding.ivScannedId.setImageBitmap(scannedBitmap)
                } catch (e: IOException) {
                    e.printStackTrace()
                    // The screen stays as it was: the photo taken before (if any) and Next.
                    scannedBitmap = previous
                    return
                }
            } else {
                // no file uri: the camera returned a thumbnail in the extras
                scannedBitmap = data!!.extras!!.get("data") as Bitmap
                binding.ivScannedId.setImageBitmap(scannedBitmap)
            }
            // Next becomes visible after an OK result that produced a bitmap, whichever branch produced it.
            binding.btnNext.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FirstStepIdentificationBinding.inflate(
                inflater, container, false
        )
        binding.translateModel = presenter.translateModel
        binding.captureButton.setOnClickListener(IdentificationClickListener(this, 0))
        val vector = VectorDrawableHelper(requireContext(), binding.illustration.illustrationImage)
        val path = vector.findPathByName("first_step")
        path.fillColor = resources.getColor(R.color.yellow)
        binding.btnNext.setOnClickListener(IdentificationClickListener(this, 1))
        // INVISIBLE rather than GONE keeps Next's layout space, so showing it after a capture does
        // not shift the other views.
        binding.btnNext.visibility = View.INVISIBLE
        binding.mainHeader.param = this
        return binding.root
    }

    override fun onDestroy() {
        // Releases the presenter's disposable, if one is set, before the fragment is destroyed.
        presenter.disposable?.let { DisposableUtils.dispose(it) }
        super.onDestroy()
    }

    override fun hideProgress() {
        ProgressUtils.hide(binding.mainHeader.progressBar)
    }

    override fun showMessage(message: String?) {
        context?.let { ToastUtils.show(it, message) }
    }
}
