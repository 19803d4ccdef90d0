/*
 * Runs the second identification step, where the user photographs an ID. The camera and Next
 * buttons hand off to the presenter, which can call navigateToThirdStep. The photo comes back
 * through onActivityResult under request code 6. There it is decoded, rotated, prepared and shown,
 * and only then is Next revealed.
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

import androidx.navigation.fragment.NavHostFragment
import b7.ProgressUtils
import b7.ToastUtils

import ed.dispose

import base.BaseFragment2
import base.BasePresenter

import java.io.IOException

import androidx.navigation.ActionOnlyNavDirections

import mj.SecondStepPresenter
import mj.SecondStepView

import bindings.SecondStepIdentificationBinding

import rs.fenlevik.pttandroidapp.R

import utils.ImageUtils
import z8.VectorDrawableHelper

/**
 * A simple [Fragment] subclass.
 */
class SecondStepFragment : BaseFragment2<SecondStepPresenter>(), SecondStepView {

    companion object {
        private const val INITIAL_VALUE = 0
    }

    private lateinit var binding: SecondStepIdentificationBinding
    /**
     * Holds the last photo shown; it is restored if a later read fails.
     */
    var selectedBitmap: Bitmap? = null
    private var imageUri: Uri? = null
    /**
     * Activity results with any other request code are ignored.
     */
    val requestCode: Int = 6

    override fun showProgress() {
        ProgressUtils.show(binding.mainHeader.progressBar)
    }

    override fun hideProgress() {
        ProgressUtils.hide(binding.mainHeader.progressBar)
    }

    override fun createPresenter(): BasePresenter<*> {
        return SecondStepPresenter(this)
    }

    override fun navigateToThirdStep() {
        NavHostFragment.findNavController(this).navigate(
            ActionOnlyNavDirections(R.id.action_secondStepFragment_to_thirdStepFragment)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SecondStepIdentificationBinding.inflate(inflater, container, false)

        binding.translate = presenter.translate

        VectorDrawableHelper(requireContext(), binding.stepIndicator.ivSteps).findPathByName("second_step")
            .apply {
                fillColor = resources.getColor(R.color.yellow)
            }

        binding.btnCamera.setOnClickListener {
            presenter.onCameraClick()
        }

        binding.btnNext.setOnClickListener {
            presenter.onNextClick()
        }

        // Next stays hidden until onActivityResult has shown a photo.
        binding.btnNext.visibility = View.INVISIBLE
        binding.mainHeader.handler = this

        return binding.root
    }

    override fun onDestroy() {
        presenter.disposable?.let(::dispose)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            Log.i("data", data.toString())
            // If a Uri can be obtained, the full image is read through the content resolver, then
            // rotated using that Uri and prepared. Otherwise the camera's small bitmap is taken
            // from the "data" extra.
            if (ImageUtils.getUri(requireActivity(), data) != null) {
                imageUri = ImageUtils.getUri(requireActivity(), data)
                // Kept so that a failed read can put the earlier photo back.
                val previous = selectedBitmap
                try {
                    selectedBitmap = MediaStore.Images.Media.getBitmap(activity?.contentResolver, imageUri)
                    selectedBitmap = ImageUtils.prepare(ImageUtils.rotate(selectedBitmap!!, imageUri!!))
                    binding.ivScannedId.setImageBitmap(selectedBitmap)

                } catch (e: IOException) {
                    // On a read failure the screen stays as it was: the photo taken before (if any) and Next.
                    e.printStackTrace()
                    selectedBitmap = previous
                    return
                }

            } else {
                selectedBitmap = data!!.extras!!.get("data") as Bitmap
                binding.ivScannedId.setImageBitmap(selectedBitmap)
            }


            // Reached only after one of the two paths has shown a photo; the IOException branch
            // returns first.
            binding.btnNext.visibility = View.VISIBLE

        }
    }

    override fun showToast(message: String?) {
        context?.let { context ->
            ToastUtils.show(context, message)
        }
    }

}
