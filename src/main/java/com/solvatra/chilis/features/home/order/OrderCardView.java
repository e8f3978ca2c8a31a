/*
 * Builds one order card from an Order at construction time: init inflates card_order, then fills
 * the header, a comma-joined product summary, up to four circular product images and a US-dollar
 * subtotal, and finally wires the two buttons. The OrderCardType decides the header text and
 * whether the reorder button appears at all. Button clicks go through the static onDetailsClicked
 * and onReorderClicked hooks to private methods that post an OrderDetailsEvent or a ReorderEvent
 * on BusProvider, so the card itself never navigates. The order and card type are set once in
 * init, and no method here changes them afterwards.
 */
package com.solvatra.chilis.features.home.order;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.solvatra.chilis.R;
import com.solvatra.chilis.event.order.OrderDetailsEvent;
import com.solvatra.chilis.event.order.ReorderEvent;
import com.solvatra.chilis.model.order.Order;
import com.solvatra.chilis.model.order.OrderProduct;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.Utils;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class OrderCardView extends CardView {
    private static final String TAG = OrderCardView.class.getCanonicalName();
    /**
     * Edge length of each product image. It is passed straight to LayoutParams, so it counts raw
     * pixels, not density-independent units.
     */
    private static final int IMAGE_SIZE = 240;

    private Order order;
    private OrderCardType orderCardType;

    private TextView headerView;
    private TextView summaryTextView;
    private TextView priceTextView;
    private LinearLayout productImagesLayout;

    /**
     * All three constructors run init right after the CardView super constructor, so the order
     * must be non-null because its fields are read at once.
     */
    public OrderCardView(Order order, OrderCardType orderCardType, Context context) {
        super(context);
        init(order, orderCardType);
    }

    public OrderCardView(Order order, OrderCardType orderCardType, Context context, AttributeSet attrs) {
        super(context, attrs);
        init(order, orderCardType);
    }

    public OrderCardView(Order order, OrderCardType orderCardType, Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(order, orderCardType);
    }

    /**
     * Static click hooks that take the card as their source. The anonymous listeners in init call
     * these, and they delegate to the private event posters.
     */
    public static void onDetailsClicked(OrderCardView source) {
        source.goToOrderDetails();
    }

    public static void onReorderClicked(OrderCardView source) {
        source.goToReorder();
    }

    private void init(Order theOrder, OrderCardType theOrderCardType) {
        // Inflating first attaches card_order's children to this card, and every findViewById
        // below relies on that.
        View.inflate(getContext(), R.layout.card_order, this);
        order = theOrder;
        orderCardType = theOrderCardType;

        // headerView has to be looked up before setOrderDate, which writes into it. REORDER shows
        // the ready date and CURBSIDE shows a fixed string; ACTIVE and any other value fall
        // through to the active label.
        headerView = (TextView) findViewById(R.id.card_order_date);
        if (orderCardType.equals(OrderCardType.REORDER))
            setOrderDate(order.getReadyTime());
        else if (orderCardType.equals(OrderCardType.CURBSIDE))
            headerView.setText(R.string.card_home_order_curbside);
        else
            headerView.setText(R.string.card_home_order_active);

        summaryTextView = (TextView) findViewById(R.id.card_order_summary);
        productImagesLayout = (LinearLayout) findViewById(R.id.card_order_product_images);

        List<OrderProduct> orderProducts = order.getProducts();
        // A null or empty list shows the no-products text and a single reorder icon instead of a
        // summary and photos.
        if (orderProducts == null || orderProducts.isEmpty()) {
            summaryTextView.setText(R.string.card_home_order_noproducts);
            setDefaultReorderImage();
        } else {
            setOrderSummary(orderProducts);
            setOrderImages(orderProducts);
        }

        // Looked up before setOrderPrice, which writes into it.
        priceTextView = (TextView) findViewById(R.id.card_order_price);
        setOrderPrice(order.getSubtotal());

        Button detailsView = (Button) findViewById(R.id.card_order_details);
        detailsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderCardView.onDetailsClicked(OrderCardView.this);
            }
        });

        Button reorderView = (Button) findViewById(R.id.card_order_reorder);
        // Reorder is offered only on REORDER cards that have at least one product. In every other
        // case the button is set to GONE, so it takes no layout space.
        if (theOrderCardType.equals(OrderCardType.REORDER) && orderProducts != null && !orderProducts.isEmpty()) {
            reorderView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderCardView.onReorderClicked(OrderCardView.this);
                }
            });
        } else {
            reorderView.setVisibility(View.GONE);
        }
    }

    /**
     * Posts only the order id; whatever subscribes to OrderDetailsEvent handles what happens next.
     */
    private void goToOrderDetails() {
        OrderDetailsEvent detailsEvent = new OrderDetailsEvent(order.getId());
        BusProvider.post(detailsEvent);
    }

    /**
     * Carries both the id and the order reference for the reorder subscriber.
     */
    private void goToReorder() {
        ReorderEvent reorderEvent = new ReorderEvent(order.getId(), order.getOrderReference());
        BusProvider.post(reorderEvent);
    }

    /**
     * Image for orders without products. It uses the same size and white 6-pixel border as product
     * images but shows ic_reorder.
     */
    private void setDefaultReorderImage() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(IMAGE_SIZE, IMAGE_SIZE);
        CircularImageView circularImageView = new CircularImageView(getContext());
        circularImageView.setBorderColor(ContextCompat.getColor(getContext(), android.R.color.white));
        circularImageView.setBorderWidth(6f);
        circularImageView.setImageResource(R.drawable.ic_reorder);
        productImagesLayout.addView(circularImageView, params);
    }

    /**
     * Parses the ready time in yyyyMMdd HH:mm form (four-digit year, two-digit month and day, then
     * 24-hour time). It shows a today label, a yesterday label, or the date as M/d/yy without
     * leading zeros.
     */
    private void setOrderDate(String orderReadyDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd HH:mm", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("M/d/yy", Locale.getDefault());

        try {
            Date readyDateTime = inputFormat.parse(orderReadyDate);

            // Today is tested before yesterday, and only dates older than both reach the formatted
            // output.
            if (DateUtils.isToday(readyDateTime.getTime())) {
                headerView.setText(R.string.card_home_order_date_today);
            } else if (Utils.isDateYesterday(readyDateTime.getTime())) {
                headerView.setText(R.string.card_home_order_date_yesterday);
            } else {
                headerView.setText(outputFormat.format(readyDateTime));
            }
        } catch (Exception ex) {
            headerView.setText(R.string.card_home_order_date_default);
        }
    }

    /**
     * Adds one circular image per product, up to four. The first is centered with no margin; later
     * ones get a left margin of card_margin_image so they sit apart.
     */
    private void setOrderImages(List<OrderProduct> orderProducts) {
        if (orderProducts == null)
            return;

        LinearLayout.LayoutParams firstParams = new LinearLayout.LayoutParams(IMAGE_SIZE, IMAGE_SIZE);
        firstParams.gravity = Gravity.CENTER;

        LinearLayout.LayoutParams secondParams = new LinearLayout.LayoutParams(IMAGE_SIZE, IMAGE_SIZE);
        secondParams.setMargins(getResources().getDimensionPixelSize(R.dimen.card_margin_image), 0, 0, 0);
        secondParams.gravity = Gravity.CENTER;

        boolean first = true;
        int i = 0;

        for (OrderProduct orderProduct : orderProducts) {
            CircularImageView circularImageView = new CircularImageView(getContext());
            circularImageView.setBorderColor(ContextCompat.getColor(getContext(), android.R.color.white));
            circularImageView.setBorderWidth(6f);
            // A non-empty URI loads remotely with the gray placeholder shown while loading. An
            // empty or null URI just loads the gray drawable.
            if (!StringUtils.isEmpty(orderProduct.getImageUri())) {
                Picasso.with(getContext())
                        .load(orderProduct.getImageUri())
                        .placeholder(R.drawable.img_placeholder_gray)
                        .into(circularImageView);
            } else {
                Picasso.with(getContext())
                        .load(R.drawable.img_placeholder_gray)
                        .into(circularImageView);
            }

            if (first) {
                productImagesLayout.addView(circularImageView, firstParams);
                first = false;
            } else {
                productImagesLayout.addView(circularImageView, secondParams);
            }

            i++;

            // Caps the row at four images: with six products, the loop breaks right after the
            // fourth add, and the last two get no image.
            if (i == 4)
                break;
        }
    }

    /**
     * Always formats as US currency regardless of device locale, so 12.5 becomes $12.50.
     */
    private void setOrderPrice(Double orderSubtotal) {
        NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.US);
        priceTextView.setText(formatter.format(orderSubtotal));
    }

    /**
     * Joins product names with a comma and space. Names A and B build "A, B, ", and the substring
     * drops the last two characters to leave "A, B". The list must be non-empty, which init
     * ensures, because an empty builder cannot be cut by two.
     */
    private void setOrderSummary(List<OrderProduct> orderProducts) {
        if (orderProducts == null)
            return;

        StringBuilder orderSummary = new StringBuilder();

        for (OrderProduct orderProduct : orderProducts) {
            orderSummary.append(orderProduct.getName()).append(", ");
        }

        String summary = orderSummary.substring(0, orderSummary.length() - 2);
        summaryTextView.setText(summary);
    }
}
