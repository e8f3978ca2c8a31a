package com.solvatra.chilis;

/**
 * App-wide keys and feature switches. The fields that are not final are flags the screens change
 * at run time.
 */
public final class Constants {

    /**
     * Header that carries the signed-in account's token on API and web requests.
     */
    public static final String AUTH_SOLVATRA_TOKEN = "Solvatra-Auth-Token";

    /**
     * Key of a post parameter whose value HttpUtility.postJson sends as the raw JSON body.
     */
    public static final String JSON_REQUEST_KEY = "json_request";

    /**
     * Set to 1 once the user has confirmed or changed the restaurant for web ordering.
     */
    public static int sessionFlag = 0;

    /**
     * When true, the challenges page is left out of the rewards tabs and dashboard.
     */
    public static boolean isChallengeHidden = false;

    private Constants() {
    }

    public static final class Rewards {
        /**
         * When true, a "member-reward" offer is shown as claimable and the cart is told whether it
         * was claimed.
         */
        public static final boolean SPOOF_MEMBER_REWARD = false;

        public static boolean MEMBER_REWARD_CLAIMED_GRID_VIEW = false;

        public static boolean IS_MEMBER_REWARD_PRESENT = false;

        private Rewards() {
        }
    }

    public static final class Servers {
        public static final class NativeOUF {
            /**
             * True: the start-order screen offers carryout and delivery first; false: curbside and
             * delivery.
             */
            public static final boolean DISPLAY_PICKUP_NATIVE_OUF_FLOW = true;

            private NativeOUF() {
            }
        }

        private Servers() {
        }
    }

    public static final class Tealium {
        /**
         * Lets TealiumManager send tracked views and events.
         */
        public static final boolean FEATURE_FLAG = true;

        private Tealium() {
        }
    }
}
