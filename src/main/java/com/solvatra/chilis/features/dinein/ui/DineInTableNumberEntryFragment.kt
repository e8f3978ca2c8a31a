/*
 * Screen where a diner enters a table number or switches to a QR scanner, and which shows the
 * items of the current dine-in order. It shares a DineInViewModel with its host activity.
 * onActivityCreated must run initUi before setObserver, because the observers call into views and
 * the adapter that initUi prepares. Clicks and LiveData updates are routed to companion-object
 * handlers that receive this fragment and call back into its private helpers. A successful table
 * association opens the success fragment, and an error re-enables the buttons and shows a message.
 */
package com.solvatra.chilis.features.dinein.ui

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvatra.chilis.R
import com.solvatra.chilis.features.dinein.utils.Resource
import com.solvatra.chilis.features.dinein.utils.Status
import com.solvatra.chilis.model.order.DineInOrder
import com.solvatra.chilis.model.order.DineInOrderDetails
import com.solvatra.chilis.model.order.DineInOrderedItem
import com.solvatra.chilis.utilities.extensions.hide
import com.solvatra.chilis.utilities.extensions.inflate
import com.solvatra.chilis.utilities.extensions.show

class DineInTableNumberEntryFragment : DineInOrderBaseFragment() {

    /**
     * Taken from the activity's ViewModelProvider, so it survives this fragment and is shared with
     * other fragments of the same activity. It is assigned in onActivityCreated, so any handler
     * that reads it earlier throws.
     */
    private lateinit var viewModel: DineInViewModel
    /**
     * LiveData hands its current value to a new active observer at once, so a stale association
     * result would otherwise open the success screen again. setObserver sets this flag, and the
     * first delivery clears it and is ignored.
     */
    private var isPreviousValue = false
    /**
     * Created on the first showItemsList call. Later calls reuse it through updateItems instead of
     * setting a new adapter.
     */
    private var dineInOrderedItemsAdapter: DineInOrderedItemsAdapter? = null
    private var isDeviceBackButtonActiveOnTheScreen = false
    private var isActionBarRequired = false

    companion object{

        fun newInstance(): DineInTableNumberEntryFragment {
            return DineInTableNumberEntryFragment()
        }

        val fragmentTag = "DineInTNEntryFragment"


        /**
         * Runs from the posted Runnable. It restores progress and buttons first, then passes the
         * order's table number and reward redemption flag to the success screen. Null data leaves
         * the user on this screen with the buttons enabled.
         */
        fun handleTableAssociationSuccess(dineInFragment: DineInTableNumberEntryFragment, resource: Resource<*>) {
            dineInFragment.hideProgressView()
            dineInFragment.setButtonsEnabled(true)
            resource.data?.let {
                val diResponse = it as DineInOrder
                dineInFragment.showTableAssociationSuccessScreen(diResponse.tableNumber,diResponse.isRewardRedemptionFailure)
            }
        }

        /**
         * Only SUCCESS with non-null data refreshes the list, so loading and error states leave
         * the current items on screen.
         */
        fun handleOrderDetailsUpdate(dineInFragment: DineInTableNumberEntryFragment, resource: Resource<*>) {
            if(resource.status == Status.SUCCESS){
                resource.data?.let {
                    val response = it as DineInOrderDetails
                    dineInFragment.showItemsList(response.orderedItemList)
                }
            }
        }

        /**
         * orderId is null when the view model holds no order details, and it is passed on
         * unchanged.
         */
        fun onEditOrderClick(dineInFragment: DineInTableNumberEntryFragment, view: View) {
            val orderId = dineInFragment.viewModel.dineInOrderDetails?.orderId
            dineInFragment.showEditOrderWebPage(orderId)
        }

        fun handleTableAssociationResource(dineInFragment: DineInTableNumberEntryFragment, resource: Resource<*>) {
            if (dineInFragment.isPreviousValue) {
                dineInFragment.isPreviousValue = false
                return
            }
            when (resource.status) {
                // The success work is queued on the Handler's looper, so it runs after the
                // observer callback has returned rather than inside it.
                Status.SUCCESS -> Handler().post { handleTableAssociationSuccess(dineInFragment, resource) }
                Status.LOADING -> dineInFragment.showProgressView()
                Status.ERROR -> {
                    dineInFragment.hideProgressView()
                    dineInFragment.setButtonsEnabled(true)
                    dineInFragment.showErrorText(resource.message)
                }
                else -> {}
            }
        }

        /**
         * Blank input, such as "   ", does nothing and shows no error. Any other text disables all
         * three buttons until an error or a result re-enables them.
         */
        fun onSubmitClick(dineInFragment: DineInTableNumberEntryFragment, view: View) {
            if (!dineInFragment.requireView().findViewById<EditText>(R.id.tableNumberValue)
                    .text.isBlank()
            ) {
                dineInFragment.setButtonsEnabled(false)
                dineInFragment.associateTableToOrder(
                    dineInFragment.requireView().findViewById<EditText>(R.id.tableNumberValue)
                        .text.toString()
                )
            }

        }

        fun onScanClick(dineInFragment: DineInTableNumberEntryFragment, view: View) {
            dineInFragment.loadNewFragment(false,
                DineInQrScannerFragment.newInstance(),
                DineInQrScannerFragment.getFragmentTag()
            )
        }

        fun onExpandCollapseClick(dineInFragment: DineInTableNumberEntryFragment, view: View) {
            // Toggles the ordered items list and its show/hide label
            val orderedItemsWrapper = dineInFragment.requireView().findViewById<RecyclerView>(R.id.orderItemsRecyclerView)
            // When the list is visible, the label changes to show_items and
            // expandCollapseAnimation is called with true, which hides the list. When the list is
            // hidden, it is shown with the hide_items label.
            if (orderedItemsWrapper.visibility == View.VISIBLE) {
                dineInFragment.requireView().findViewById<TextView>(R.id.showHideTextView).text = dineInFragment.getString(R.string.show_items)
                dineInFragment.expandCollapseAnimation(orderedItemsWrapper, true)
            } else {
                dineInFragment.requireView().findViewById<TextView>(R.id.showHideTextView).text = dineInFragment.getString(R.string.hide_items)
                dineInFragment.expandCollapseAnimation(orderedItemsWrapper, false)
            }
        }
    }

    override fun isDeviceBackButtonActiveOnTheScreen(): Boolean {
        return isDeviceBackButtonActiveOnTheScreen
    }

    override fun isActionBarRequired(): Boolean {
        return isActionBarRequired
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflate(R.layout.dine_in_table_number_entry_fragment)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The double-bang throws if the fragment is not attached to an activity at this point.
        viewModel = ViewModelProvider(activity!!).get(DineInViewModel::class.java)
        initUi()
        setObserver()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroyView() {
        showActionBar()
        super.onDestroyView()
    }

    /**
     * Fetches the order details again each time the screen becomes visible. The result arrives
     * through orderDetailsLiveData and handleOrderDetailsUpdate.
     */
    override fun onScreenVisible() {
        super.onScreenVisible()
        viewModel.getDineInOrderDetailsFromServer()
    }

    /**
     * isExpand set to true hides the view and turns the button to 180 degrees. false shows the
     * view and turns it back to 0, each over 400 ms.
     */
    private fun expandCollapseAnimation(view: View, isExpand: Boolean) {
        if(isExpand){
            view.hide()
            requireView().findViewById<ImageButton>(R.id.expandCollapseButton).animate().rotation(180f).setDuration(400)
        }else{
            view.show()
            requireView().findViewById<ImageButton>(R.id.expandCollapseButton).animate().rotation(0f).setDuration(400)
        }
    }

    private fun initUi() {
        // The layout manager is set before showItemsList attaches the adapter, so the cached items
        // can be laid out.
        requireView().findViewById<RecyclerView>(R.id.orderItemsRecyclerView).layoutManager = LinearLayoutManager(context)
        showItemsList(viewModel.dineInOrderDetails?.orderedItemList)
        setClickListeners()
        // Starting as GONE lets showErrorText tell the first null-message error apart from later
        // ones.
        requireView().findViewById<TextView>(R.id.tableEntryErrorMsgTextView).visibility = View.GONE
        setProgressView(requireView().findViewById(R.id.progressContainer))
        setButtonsEnabled(true)
    }

    /**
     * The submit, scan and edit-order buttons are always switched together.
     */
    private fun setButtonsEnabled(isEnabled: Boolean) {
       requireView().findViewById<Button>(R.id.submitButton).isEnabled =  isEnabled
       requireView().findViewById<Button>(R.id.scanButton).isEnabled = isEnabled
       requireView().findViewById<Button>(R.id.tableEntryEditOrderButton).isEnabled = isEnabled
    }

    private fun setClickListeners() {
        requireView().findViewById<ImageButton>(R.id.expandCollapseButton).setOnClickListener { onExpandCollapseClick(this, it) }
        requireView().findViewById<Button>(R.id.submitButton).setOnClickListener { onSubmitClick(this, it) }
        requireView().findViewById<Button>(R.id.scanButton).setOnClickListener { onScanClick(this, it) }
        requireView().findViewById<Button>(R.id.tableEntryEditOrderButton).setOnClickListener { onEditOrderClick(this, it) }
    }

    private fun setObserver() {
        // A value already present belongs to an earlier association and is skipped once
        if (viewModel.tableAssociationLiveData.value != null) {
            isPreviousValue = true
        }
        // Both observers are bound to the view lifecycle, so they are removed in onDestroyView and
        // added again when the view is recreated.
        viewModel.tableAssociationLiveData.observe(viewLifecycleOwner, Observer { handleTableAssociationResource(this, it) })
        viewModel.orderDetailsLiveData.observe(viewLifecycleOwner, Observer { handleOrderDetailsUpdate(this, it) })
    }

    /**
     * A non-null message is shown as it is. With a null message, the first error while the text is
     * hidden shows err_msg_1_tableAssociation, and any later one shows err_msg_2_tableAssociation.
     * For example, a server message followed by bad input gives err_msg_2, because the text is
     * already visible.
     */
    private fun showErrorText(message: String?) {
        val errorMessageText = requireView().findViewById<TextView>(R.id.tableEntryErrorMsgTextView)
        if (message != null) {
            errorMessageText.visibility = View.VISIBLE
            errorMessageText.text = message
        } else {
            if (errorMessageText.visibility == View.GONE) {
                errorMessageText.visibility = View.VISIBLE
                errorMessageText.text = getString(R.string.err_msg_1_tableAssociation)
            } else {
                errorMessageText.text = getString(R.string.err_msg_2_tableAssociation)
            }
        }
    }

    private fun associateTableToOrder(tableNumber: String) {
        // Surrounding spaces are trimmed, so " 12 " becomes 12. "12.5", "A4" or a value beyond Int
        // range gives null.
        val number = tableNumber.trim().toIntOrNull()
        if (number == null) {
            setButtonsEnabled(true)
            showErrorText(null)
            return
        }
        // The buttons stay disabled here. The LiveData result re-enables them through the success
        // or error branch.
        viewModel.associateTableToOrderOnServer(number)
    }

    /**
     * The orderedItems argument only feeds the adapter. The subtotal always comes from
     * viewModel.dineInOrderDetails, so with no details loaded it reads "$null".
     */
    private fun showItemsList(orderedItems: List<DineInOrderedItem>?) {
        if (dineInOrderedItemsAdapter == null) {
            dineInOrderedItemsAdapter = DineInOrderedItemsAdapter(orderedItems)
            requireView().findViewById<RecyclerView>(R.id.orderItemsRecyclerView).adapter = dineInOrderedItemsAdapter
        } else {
            dineInOrderedItemsAdapter?.updateItems(orderedItems)
        }
        requireView().findViewById<TextView>(R.id.orderSubTotalValueTextView).text =
            ("$" + viewModel.dineInOrderDetails?.total?.toString())
    }

    /**
     * The success fragment receives the table number as a String.
     */
    private fun showTableAssociationSuccessScreen(tableNumber: Int, isRewardRedemptionFailed : Boolean) {
        loadNewFragment(true, DineInTableAssociationSuccessFragment.newInstance(tableNumber.toString(),isRewardRedemptionFailed), DineInTableAssociationSuccessFragment.fragmentTag)
    }
}
