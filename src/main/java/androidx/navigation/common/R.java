package androidx.navigation.common;

public final class R {
    private R() {}

    public static final class attr {
        public static final int action = 2130903042;
        public static final int argType = 2130903092;
        public static final int destination = 2130903335;
        public static final int enterAnim = 2130903376;
        public static final int exitAnim = 2130903384;
        public static final int launchSingleTop = 2130903528;
        public static final int mimeType = 2130903664;
        public static final int nullable = 2130903703;
        public static final int popEnterAnim = 2130903743;
        public static final int popExitAnim = 2130903744;
        public static final int popUpTo = 2130903745;
        public static final int popUpToInclusive = 2130903746;
        public static final int popUpToSaveState = 2130903747;
        public static final int restoreState = 2130903780;
        public static final int route = 2130903786;
        public static final int startDestination = 2130903838;
        public static final int uri = 2130904007;

        private attr() {}
    }

    public static final class styleable {
        public static final int[] NavAction;
        public static final int NavAction_android_id;
        public static final int NavAction_destination;
        public static final int NavAction_enterAnim;
        public static final int NavAction_exitAnim;
        public static final int NavAction_launchSingleTop;
        public static final int NavAction_popEnterAnim;
        public static final int NavAction_popExitAnim;
        public static final int NavAction_popUpTo;
        public static final int NavAction_popUpToInclusive;
        public static final int NavAction_popUpToSaveState;
        public static final int NavAction_restoreState;
        public static final int[] NavArgument;
        public static final int NavArgument_android_defaultValue;
        public static final int NavArgument_android_name;
        public static final int NavArgument_argType;
        public static final int NavArgument_nullable;
        public static final int[] NavDeepLink;
        public static final int NavDeepLink_action;
        public static final int NavDeepLink_android_autoVerify = 0;
        public static final int NavDeepLink_mimeType;
        public static final int NavDeepLink_uri;
        public static final int[] NavGraphNavigator;
        public static final int NavGraphNavigator_startDestination;
        public static final int[] Navigator;
        public static final int Navigator_android_id;
        public static final int Navigator_android_label;
        public static final int Navigator_route;

        private styleable() {}

        static {
            NavAction_android_id = 0;
            NavAction_destination = 1;
            NavAction_enterAnim = 2;
            NavAction_exitAnim = 3;
            NavAction_launchSingleTop = 4;
            NavAction_popEnterAnim = 5;
            NavAction_popExitAnim = 6;
            NavAction_popUpTo = 7;
            NavAction_popUpToInclusive = 8;
            NavAction_popUpToSaveState = 9;
            NavAction_restoreState = 10;
            NavArgument_android_defaultValue = 1;
            NavArgument_android_name = 0;
            NavArgument_argType = 2;
            NavArgument_nullable = 3;
            NavDeepLink_action = 1;
            NavDeepLink_mimeType = 2;
            NavDeepLink_uri = 3;
            NavGraphNavigator_startDestination = 0;
            Navigator_android_id = 1;
            Navigator_android_label = 0;
            Navigator_route = 2;
            int[] iArr = new int[]{16842960, 2130903335, 2130903376, 2130903384, 2130903528, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903780};
            NavAction = iArr;
            iArr = new int[]{16842755, 16843245, 2130903092, 2130903703};
            NavArgument = iArr;
            iArr = new int[]{16844014, 2130903042, 2130903664, 2130904007};
            NavDeepLink = iArr;
            iArr = new int[]{2130903838};
            NavGraphNavigator = iArr;
            iArr = new int[]{16842753, 16842960, 2130903786};
            Navigator = iArr;
        }
    }
}
