/*
 * Navigation surface of the home screen: each method takes the navigation, order, favorite or
 * wait-line event that prompted it and moves to the matching page or dialog.
 * goToNoWaitThankYouFragment is the one entry point without an event argument, so it receives no
 * data through the call.
 */
package com.solvatra.chilis.features.home;

import com.solvatra.chilis.event.FavoriteEvent;
import com.solvatra.chilis.event.navigation.NavCurbsideNotArrivedNotCloseEvent;
import com.solvatra.chilis.event.navigation.NavDismissFeedback;
import com.solvatra.chilis.event.navigation.NavFaqEvent;
import com.solvatra.chilis.event.navigation.NavMcrLoginEvent;
import com.solvatra.chilis.event.navigation.NavMcrRegisterEvent;
import com.solvatra.chilis.event.navigation.NavNoWaitAlreadyInLineEvent;
import com.solvatra.chilis.event.navigation.NavNoWaitJoinLineEvent;
import com.solvatra.chilis.event.navigation.NavNonOufFlowEvent;
import com.solvatra.chilis.event.navigation.NavOrderTypeEvent;
import com.solvatra.chilis.event.navigation.NavRestaurantDetailsEvent;
import com.solvatra.chilis.event.navigation.NavRestaurantSearchEvent;
import com.solvatra.chilis.event.order.OrderDetailsEvent;
import com.solvatra.chilis.event.order.ReorderEvent;
import com.solvatra.chilis.features.dinein.event.DineInNoWaitLineEvent;
import com.solvatra.chilis.mvp.View;

public interface HomeView extends View {

    void goToOrderPageForReorder(ReorderEvent orderEvent);

    void goToRestaurantDetailsPage(NavRestaurantDetailsEvent event);

    void goToOrderPageForFavorite(FavoriteEvent favoriteEvent);

    void goToOrderTypePage(NavOrderTypeEvent event);

    void goToOrderDetailsPage(OrderDetailsEvent orderDetailsEvent);

    void goToRestaurantSearchPage(NavRestaurantSearchEvent navRestaurantSearchEvent);

    void goToMcrLoginPage(NavMcrLoginEvent event);

    void goToMcrRegisterPage(NavMcrRegisterEvent event);

    void goToFaqPage(NavFaqEvent event);

    /**
     * Two join-line entries exist: this one takes a dine-in event, the next takes a navigation
     * event, and implementations must handle both.
     */
    void goToDineInNoWaitJoinLinePage(DineInNoWaitLineEvent event);

    void goToNoWaitJoinLinePage(NavNoWaitJoinLineEvent event);

    void goToNoWaitThankYouFragment();

    void goToNoWaitAlreadyInLineDialog(NavNoWaitAlreadyInLineEvent event);

    /**
     * Curbside dialogs and dismissal take their own navigation events, separate from the order and
     * wait-line flows above.
     */
    void goToCurbsideNotArrivedNotCloseDialog(NavCurbsideNotArrivedNotCloseEvent event);

    void gotoCurbsideDismiss(NavDismissFeedback event);

    void goToNonOufFlow(NavNonOufFlowEvent event);
}
