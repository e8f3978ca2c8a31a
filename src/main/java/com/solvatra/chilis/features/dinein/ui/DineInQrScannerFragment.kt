/*
 * Requests camera permission, scans a QR code from a camera preview and sends the `data` query
 * parameter of the scanned URI to the shared `DineInViewModel` to attach a table to the dine-in
 * order. Permission is checked in `onCreate`. A grant starts scanning, and `onScreenVisible`
 * either restarts scanning or offers to open settings. `init` creates the view model and scan
 * helper, and `setObserver` must come after it. Table-association results drive the progress view,
 * and a success carrying an order or any error pops this screen off the back stack.
 */
package com.solvatra.chilis.features.dinein.ui

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.solvatra.chilis.R
import com.solvatra.chilis.features.dinein.utils.Resource
import com.solvatra.chilis.features.dinein.utils.Status
import com.solvatra.chilis.features.dinein.utils.isCameraPermissionGranted
import com.solvatra.chilis.model.order.DineInOrder
import com.solvatra.chilis.utilities.extensions.showSnackBar
import com.solvatra.chilis.utilities.scanner.QrCodeScanHelper
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import kotlinx.android.synthetic.main.fragment_dine_in_qr_scanner.*

class DineInQrScannerFragment : DineInOrderBaseFragment(), PermissionListener,
    QrCodeScanHelper.BarcodeScanCallback {

    // Scoped to the activity, so the table association result is shared with other fragments of
    // the same activity; assigned in init.
    private lateinit var viewModel: DineInViewModel
    // Null until init runs, so every call through it does nothing before then.
    private var qrCodeScanHelper: QrCodeScanHelper? = null
    // Set when the LiveData already holds a value as observing begins; that value is delivered
    // first and must be ignored once.
    private var isPreviousValue = false
    private val isActionBarRequired: Boolean = false
    override fun isActionBarRequired(): Boolean = isActionBarRequired
    private val isDeviceBackButtonActiveOnTheScreen: Boolean = true

    override fun isDeviceBackButtonActiveOnTheScreen(): Boolean =
        isDeviceBackButtonActiveOnTheScreen


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_dine_in_qr_scanner, container, false)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
        setObserver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkCameraPermissionAndStartScan()
    }

    override fun onScanComplete(scanResult: String) {
        bottomCameraMessageTextView.visibility = View.GONE
        try {
            val queryParam = Uri.parse(scanResult).getQueryParameter("data")!!
            if (queryParam.isNotBlank()) {
                viewModel.associateTableToOrderOnServer(barcodeInfo = queryParam)
            } else {
                viewModel.onInvalidQrScanned()
            }
        } catch (e: Exception) {
            viewModel.onInvalidQrScanned()
        }

    }

    override fun onScanError() {
        showSnackBar(
            getString(R.string.addByQr_snackBarTxt_pleaseScanAgain),
            R.color.chilis_red
        )

    }


    // Continues without a custom rationale, so the system permission dialog is shown.
    override fun onPermissionRationaleShouldBeShown(
        permission: PermissionRequest,
        token: PermissionToken
    ) {
        token.continuePermissionRequest()
    }

    // Denial has no effect here; onScreenVisible later shows the settings prompt when permission
    // is still missing.
    override fun onPermissionDenied(response: PermissionDeniedResponse) {
    }

    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        startQrScanning()
    }

    // Runs from onCreate, before the view exists; the outcome arrives through this fragment's
    // PermissionListener callbacks.
    private fun checkCameraPermissionAndStartScan() {
        Dexter.withActivity(activity)
            .withPermission(Manifest.permission.CAMERA)
            .withListener(this)
            .check()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the camera tied to the preview whose view is being destroyed.
        qrCodeScanHelper?.release()
    }


    companion object {
        private val fragmentTag: String = "DineInQrScannerFragment"
        fun getFragmentTag() = fragmentTag

        fun newInstance(): DineInQrScannerFragment = DineInQrScannerFragment()
    }

    private fun closeFragment() {
        activity?.supportFragmentManager?.popBackStack()
    }

    // Flash on - cameraFlashButton to be selected

    private fun handleFlashButtonClick() {
        if (!isCameraPermissionGranted()) return
        // The button's selected state is the only record of the flash setting, so toggling it and
        // the camera flash together keeps them in step.
        if (cameraFlashButton?.isSelected == true) {
            cameraFlashButton?.isSelected = false
            qrCodeScanHelper?.updateFlashMode(false)
        } else {
            cameraFlashButton?.isSelected = true
            qrCodeScanHelper?.updateFlashMode(true)
        }

    }

    private fun init() {
        // Throws if the fragment is not attached to an activity.
        viewModel = activity!!.run { ViewModelProvider(this)[DineInViewModel::class.java] }
        setProgressView(progressContainer)
        qrCodeScanHelper = QrCodeScanHelper(activity, cameraSourcePreview, this)
        cameraCloseButton.setOnClickListener { onCloseButtonClick(it) }
        cameraFlashButton.setOnClickListener { onFlashButtonClick(it) }
        // The flash always starts off when the view is set up.
        cameraFlashButton?.isSelected = false
    }

    private fun onCloseButtonClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onFlashButtonClick(view: View) {
        handleFlashButtonClick()
    }


    private fun setObserver() {
        // A value already present is left over from an earlier scan and is skipped once
        if (viewModel.tableAssociationLiveData.value != null) {
            isPreviousValue = true
        }
        viewModel.tableAssociationLiveData.observe(viewLifecycleOwner, Observer {
            onTableAssociationResult(it)
        })
    }

    private fun onTableAssociationResult(res: Resource<DineInOrder>?) {
        // Drops the leftover value and clears the flag, so every later emission is handled.
        if (isPreviousValue) {
            isPreviousValue = false
            return
        }

        // A null resource or any other status falls through and changes nothing.
        when (res?.status) {
            Status.SUCCESS -> {
                hideProgressView()
                // Success without an order only hides the progress view and leaves the scanner
                // open.
                if (res.data != null) {
                    closeFragment()
                }
            }
            Status.LOADING -> {
                showProgressView()

            }
            Status.ERROR -> {
                hideProgressView()
                // An error also leaves the screen, the same way a success with an order does.
                activity?.supportFragmentManager?.popBackStack()
            }
            else -> {}
        }
    }


    override fun onScreenHidden() {
        super.onScreenHidden()
        // Calls onPause directly so the camera pauses and flash turns off while hidden, even
        // though the fragment itself stays resumed.
        onPause()
    }


    override fun onScreenVisible() {
        super.onScreenVisible()
        // Permission is checked again on every show, because the user may have granted it in
        // settings meanwhile.
        if (!isCameraPermissionGranted()) {
            bottomCameraMessageTextView.visibility = View.GONE
            showSnackBarWithAction(
                getString(R.string.prompt_no_camera_permission),
                getString(R.string.action_open_settings)
            ) { openAppSettings() }
        } else {
            startQrScanning()
        }
    }

    private fun startQrScanning() {
        try {
            // The camera source is created on each start, and the flash is turned on again only if
            // the button is still selected.
            qrCodeScanHelper?.createCameraSource()
            cameraFlashButton?.let {
                if (it.isSelected) {
                    qrCodeScanHelper?.updateFlashMode(true)
                }
            }

            bottomCameraMessageTextView.visibility = View.VISIBLE
        } catch (e: Exception) {
            // Camera start failures are reported so the user can try again
            onScanError()
        }

    }


    override fun onPause() {
        super.onPause()
        // Clearing the selection means the flash is off after any pause, and startQrScanning will
        // not turn it back on.
        cameraFlashButton?.isSelected = false
        qrCodeScanHelper?.pause()
    }

}
