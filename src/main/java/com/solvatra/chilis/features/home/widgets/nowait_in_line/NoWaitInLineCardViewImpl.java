/*
 * Renders the in-line dashboard card as a list view holder. It creates and attaches its own
 * presenter, looks up its label, icon and text views, and turns presenter calls into UI updates.
 * The leave button makes two tracking calls, then asks for confirmation in a dialog; only the
 * positive choice reaches the presenter's leave action. The label, phone and party-count setters
 * each show a default string resource when their value is missing.
 */
package com.solvatra.chilis.features.home.widgets.nowait_in_line;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solvatra.chilis.R;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.features.home.widgets.DashboardCardListAdapter;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.service.TealiumManager;

import java.text.MessageFormat;

public class NoWaitInLineCardViewImpl extends DashboardCardListAdapter.ViewHolder implements NoWaitInLineCardView {

    private NoWaitInLineCardPresenter presenter;
    private Context context;
    private Resources resources;

    private TextView categoryText;
    private TextView contactMessageText;
    /**
     * Five person icons, shown in order by updatePartiesAhead for up to five parties ahead.
     */
    private ImageView personIcon1;
    private ImageView personIcon2;
    private ImageView personIcon3;
    private ImageView personIcon4;
    private ImageView personIcon5;
    private TextView partiesAheadText;

    /**
     * Sub-View Binder Constructor
     *
     * @param view the subView of a list-binder
     */
    public NoWaitInLineCardViewImpl(View view) {
        super(view);
        // Runs before the view lookups. The presenter only touches this view once setModel is
        // called, and by then every field below is set.
        initializePresenter();


        context = view.getContext();
        resources = view.getResources();

        categoryText = (TextView) view.findViewById(R.id.card_home_nowait_inline_category_txt);

        personIcon1 = (ImageView) view.findViewById(R.id.card_home_nowait_inline_party1);
        personIcon2 = (ImageView) view.findViewById(R.id.card_home_nowait_inline_party2);
        personIcon3 = (ImageView) view.findViewById(R.id.card_home_nowait_inline_party3);
        personIcon4 = (ImageView) view.findViewById(R.id.card_home_nowait_inline_party4);
        personIcon5 = (ImageView) view.findViewById(R.id.card_home_nowait_inline_party5);

        partiesAheadText = (TextView) view.findViewById(R.id.card_home_nowait_inline_parties_ahead);
        contactMessageText = (TextView) view.findViewById(R.id.card_home_nowait_inline_contact_label);

        final Button leaveBtn = (Button) view.findViewById(R.id.card_home_nowait_inline_leave_btn);
        leaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both tracking calls run on every tap, before the dialog appears, so they are
                // recorded even if the user then cancels.
                TealiumManager.trackButton(leaveBtn.getContentDescription());
                NewRelicUtils.sendNewRelicButtonClickEvent(resources.getString(R.string.leave_line), null,
                        null, null, null);
                leaveLineAlertMessage();
            }
        });

    }

    /**
     * The dialog message is filled with the cross-street text of the restaurant from DataService,
     * not from the card model. Both buttons share one listener, but only BUTTON_POSITIVE triggers
     * the leave action; the negative button just lets the dialog close.
     */
    private void leaveLineAlertMessage() {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        presenter.onLeaveLineClicked();
                        break;
                }
            }
        };

        new AlertDialog.Builder(context)
                .setTitle(R.string.card_home_nowait_inline_leave_dialog_title)
                .setMessage(resources.getString(
                        R.string.card_home_nowait_inline_leave_dialog_message,
                        DataService.getInstance().getCurrentRestaurant().getCrossStreetText()))
                .setPositiveButton(R.string.card_home_nowait_inline_leave_dialog_positive,
                        onClickListener)
                .setNegativeButton(R.string.card_home_nowait_inline_leave_dialog_negative,
                        onClickListener)
                .show();
    }

    @Override
    public NoWaitInLineCardPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initializePresenter() {
        presenter = new NoWaitInLineCardPresenterImpl();
        presenter.attachView(this);
    }

    /**
     * A null name shows the default category string. Otherwise the name fills the resource's
     * format placeholder, and the result is parsed as HTML so markup in the resource renders as
     * styled text.
     */
    @Override
    public void setCategoryLabel(String categoryName) {

        if (categoryName == null) {
            categoryText.setText(R.string.card_home_nowait_category_default);
        } else {
            String categoryString = resources.getString(
                    R.string.card_home_nowait_category);

            Spanned formattedCategory =
                    Html.fromHtml(String.format(categoryString, categoryName));

            categoryText.setText(formattedCategory);
        }
    }

    /**
     * Expects a phone of at least six characters, split as 3 + 3 + the rest: "1234567890" becomes
     * "(123) 456-7890", which then fills the check-in description string. A null phone shows the
     * default description instead.
     */
    @Override
    public void updateContactPhoneNumber(String phone) {

        String messageText;

        if (phone != null) {

            String cityCode = phone.substring(0, 3);
            String prefix = phone.substring(3, 6);
            String phoneNumber = phone.substring(6);

            MessageFormat formatter = new MessageFormat("({0}) {1}-{2}");
            String formattedPhone = formatter.format(new String[] {cityCode, prefix, phoneNumber});

            messageText = resources.getString(
                    R.string.card_home_nowait_inline_check_in_description, formattedPhone);

            contactMessageText.setText(messageText);

        } else {
            contactMessageText.setText(R.string.card_home_nowait_inline_check_in_description_default);
        }
    }

    /**
     * Icon n is visible when partiesAhead >= n. For 3, icons 1 to 3 show, 4 and 5 are gone, and
     * the text is formatted with 3. For 0 or less, all icons are gone. Above 5, all five icons
     * show and the text switches to the fixed large-count string.
     */
    @Override
    public void updatePartiesAhead(int partiesAhead) {

        // Hide the icons beyond the number of parties ahead
        personIcon1.setVisibility(partiesAhead < 1 ? View.GONE : View.VISIBLE);

        personIcon2.setVisibility(partiesAhead < 2 ? View.GONE : View.VISIBLE);

        personIcon3.setVisibility(partiesAhead < 3 ? View.GONE : View.VISIBLE);

        personIcon4.setVisibility(partiesAhead < 4 ? View.GONE : View.VISIBLE);

        personIcon5.setVisibility(partiesAhead < 5 ? View.GONE : View.VISIBLE);

        if (partiesAhead > 5) {
            partiesAheadText.setText(R.string.card_home_nowait_inline_parties_ahead_large);
        } else {
            partiesAheadText.setText(resources.getString(
                    R.string.card_home_nowait_inline_parties_ahead, partiesAhead));
        }
    }
}
