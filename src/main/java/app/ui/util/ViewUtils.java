/*
 * Static helpers that screens call to build and style views, resolve colours and sizes, format
 * text, get view models, navigate and queue WorkManager jobs. The only state in the class is one
 * constant. Each method works only on its arguments and the app instance, and many just pass the
 * call on to another helper here or to a library. Many helpers take an object followed by a
 * String, and each such pair goes to a Kotlin Intrinsics check that throws, naming that string,
 * when the object is null. Where those checks sit among the view calls decides which changes have
 * already been made when a check fails.
 */
package app.ui.util;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.core.CameraControl;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.DiffUtil;

import app.config.StringResources;
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog;
import bank.mobile.client.core.features.loans.dialogs.binding.DialogBinding;
import bank.mobile.client.core.features.loans.dialogs.binding.DialogBindings;
import bank.mobile.client.core.features.loans.repayment.early.model.RepaymentSource;
import bank.mobile.client.core.features.loans.repayment.early.state.EarlyRepaymentState;
import app.pelderix.viewmodel.coroutine.PeldeRixViewModel;
import bank.mobile.client.core.features.payments.cards.data.mapper.PaymentCardMapper;
import lib.base.client.api.request.ApiManager;
import lib.base.client.api.request.ApiRequest;
import app.bottomsheet.BottomSheetFactory;
import lib.base.client.api.request.ResumeOnError;
import app.ui.sheet.MessageSheetView;
import app.cards.mapping.CreatorViewModelFactory;
import app.cards.mapping.DrawableUtils;
import app.cards.mapping.SystemBarStyles;
import app.config.progress.ProgressView2;
import app.accountselector.styles.DefaultStyleHolder;
import uikit.bank.mobile.core.components.button.design.ButtonDesign2;
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary;
import app.ui.typography.PrimaryCaptionStyle;
import app.ui.typography.SingleLineCaptionStyle;
import palette.LightPalette;
import inputview.internal.colors.ConfigurableColorScheme;
import inputview.internal.colors.ToggleColorScheme;
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme;

import com.huawei.hms.support.log.HMSLog;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import kotlin.jvm.functions.Function1;
import androidx.navigation.NavController;
import kotlin.Unit;
import ru.teltarel.mbdg.android.navigation.NavigationContextActionsKt;
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import io.realm.DynamicRealmObject;
import io.realm.RealmQuery;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.anko.AnkoContextImpl;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.PropertiesKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko._RelativeLayout;

import org.xml.sax.Attributes;
import org.xmlpull.v1.XmlPullParser;

import ru.teltarel.mbdg.android.App;
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView;
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView;
import ru.teltarel.mbdg.rbmk.components.actionbutton.ActionButton;
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView;
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView;
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox;
import ru.teltarel.mbdg.rbmk.components.inputview.InputView;
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar;

/**
 * Every member is static, so callers reach each helper as ViewUtils.name and never need an
 * instance.
 */
public class ViewUtils {

    /** The form's toolbar in the kit's light colours. */
    public static void setupNavBar(NavigationToolBar toolbar) {
        // Each call builds a new LightColorScheme, so no two toolbars share one design object.
        toolbar.setDesign(new ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme());
    }

    /** The form's main button in the kit's primary design. */
    public static void setupButton(ButtonView button) {
        button.setDesign(new uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary());
    }

    /** A form's window once its view is made: it shrinks above the keyboard. */
    public static void setupAfterCreate(android.app.Activity activity) {
        adjustWindow(activity);
    }

    /** The fade-in of [dialog]'s content as it is shown; null while it has no window. */
    public static ObjectAnimator startElevationAnimation(Dialog dialog) {
        // getWindow is null until the dialog has a window, so callers must be ready for a null
        // result instead of an animator.
        Window window = dialog.getWindow();
        if (window == null) return null;
        // The animator runs the decor view's alpha from fully clear to opaque. It is neither
        // started nor given a duration here, so the caller starts it, and ValueAnimator's default
        // of 300 ms applies unless the caller changes it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(window.getDecorView(), View.ALPHA, 0f, 1f);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }

    /** Lets the window shrink above the keyboard, so that a form's input stays in sight while typed. */
    public static void adjustWindow(android.app.Activity activity) {
        // setSoftInputMode replaces the whole mode, so any keyboard visibility flag set earlier on
        // this window is dropped and only ADJUST_RESIZE remains.
        activity.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /** [template] with its %s filled by [args] in order. */
    public static String formatTemplate(String template, Object[] args) {
        // Uses the default locale. Too few args throw MissingFormatArgumentException, and extra
        // args are ignored; for example "%s of %s" with {2, 5} gives "2 of 5".
        return String.format(template, args);
    }

    /** [amount] with two decimals and the sign of [currency]. */
    public static String formatAmountWithCurrency(java.math.BigDecimal amount, String currency) {
        // Passes the call straight to AmountsKt.formatAmount. The same call is behind
        // formatAmount, formatBalance and the one-argument form.
        return AmountsKt.formatAmount(amount, currency);
    }

    /**
     * Passes null as the currency, so the text carries whatever AmountsKt.formatAmount produces
     * when it has no currency.
     */
    public static String formatAmount(java.math.BigDecimal amount) {
        return AmountsKt.formatAmount(amount, null);
    }

    /** Hands [value] to [action]: the loyalty hub hands its request of the programs to FinanceAction, which runs it. */
    public static <T> void subscribe(T value, kotlin.jvm.functions.Function1<? super T, kotlin.Unit> action) {
        // Runs action at once on the calling thread; nothing is queued or kept, and any exception
        // from action reaches the caller.
        action.invoke(value);
    }

    /** Asks the bank for the loyalty programs anew, in place of a request under way. */
    public static void reset() {
        // Each call builds a new OneTimeWorkRequest for LoyaltyWork, with its own work id, before
        // handing it to FinanceAction.reload.
        app.finance.store.FinanceAction.INSTANCE.reload(androidx.work.OneTimeWorkRequest.from(ru.teltarel.mbdg.android.works.works.LoyaltyWork.class));
    }

    /** Shows [message] in a dialog the user closes. */
    /** A request's error, logged; [onError] then shows it. */
    public static void handleError(Throwable error, kotlin.jvm.functions.Function0<kotlin.Unit> onError) {
        // The error is logged before onError runs, so the log has it even if onError throws; with
        // no Timber tree planted, the log call does nothing.
        timber.log.Timber.e(error);
        onError.invoke();
    }

    /** The bank's error (its code and message) that [error] carries, for an answer outside 2xx; else null. */
    public static ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto errorOf(Throwable error) {
        // Only an ErrorResultException carries a bank answer; any other Throwable, such as a plain
        // network failure, gives null.
        if (!(error instanceof ru.teltarel.mbdg.android.network_sdk.ErrorResultException)) return null;
        ru.teltarel.mbdg.android.client_sdk.ErrorResultWrapperDto result = ((ru.teltarel.mbdg.android.network_sdk.ErrorResultException) error).getErrorResult();
        // Null also comes back when the exception holds no wrapper, and getError itself may give
        // null.
        return result == null ? null : result.getError();
    }

    /**
     * Hands [error]'s code to the app-wide handler of each of [types] (client_sdk/global): the first that takes it
     * gets [onGlobal] with its type and the bank's message; if none does, [otherwise] runs.
     */
    public static void handleError(ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto error,
                                   java.util.List<ru.teltarel.mbdg.android.client_sdk.global.GlobalErrorType> types,
                                   kotlin.jvm.functions.Function2<? super ru.teltarel.mbdg.android.client_sdk.global.GlobalErrorType, ? super String, kotlin.Unit> onGlobal,
                                   kotlin.jvm.functions.Function0<kotlin.Unit> otherwise) {
        // A null error gives a null code, and that null code is still offered to each handler in
        // turn.
        String code = error == null ? null : error.getCode();
        // Types are tried in list order and the first match wins, so the list's order sets their
        // priority; an empty list goes straight to otherwise.
        for (ru.teltarel.mbdg.android.client_sdk.global.GlobalErrorType type : types) {
            // A true result from handleIfMatches ends the loop right after onGlobal, so no later
            // type sees the code.
            if (ru.teltarel.mbdg.android.client_sdk.global.GlobalErrorTypeToHandlerConverter.INSTANCE.convert(type).handleIfMatches(code)) {
                onGlobal.invoke(type, error.getMessage());
                return;
            }
        }
        // Reached only when no type in the list took the code.
        otherwise.invoke();
    }

    public static void showMessage(Context context, String message) {
        // The OK button has a null listener, which still closes the dialog on click; the dialog is
        // shown at once and not returned, so the caller cannot dismiss it.
        new android.app.AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Converts dimension from dp to pixels and writes it to the left and right margins only. Start
     * and end margins are left as they are, and no layout is requested, so the change shows once
     * these params are applied or the view is laid out again.
     */
    public static void setHorizontalMargins(View view, String context1, int dimension, ViewGroup.MarginLayoutParams linearParams) {
        Context context = view.getContext();

        // context1 is only the name used in the exception message if getContext gave null.
        Intrinsics.checkExpressionValueIsNotNull(context, context1);

        int margin = DimensionsKt.dip(context, dimension);

        // Checked after the dp conversion, so a null linearParams fails only after the margin has
        // been worked out.
        Intrinsics.checkNotNullParameter(linearParams, "receiver$0");
        linearParams.leftMargin = margin;
        linearParams.rightMargin = margin;
    }

    /**
     * For example, flag 3 (bit 0 set) forces a true theme whatever was passed, while flag 2 leaves
     * theme as given.
     */
    public static void setInputDesign(boolean theme, int flag, InputView editText) {
        // Bit 0 of the flag forces the default value
        if ((flag & 1) != 0) {
            theme = true;
        }
        editText.setDesign(new ConfigurableColorScheme(theme));
    }

    /**
     * The int named dimension goes to viewutil.ColorsKt.resolveColorOf, and the result is used as
     * a text colour. textView is checked for null only after that lookup.
     */
    public static void setTextColorFromDimen(View view, String context1, int dimension, TextView textView) {
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, context1);
        int color = viewutil.ColorsKt.resolveColorOf(context, dimension);

        Intrinsics.checkNotNullParameter(textView, "receiver$0");
        textView.setTextColor(color);
    }

    /** The input in its error state, under the same bit rule as setInputDesign. */
    public static void showErrorState(boolean theme, int flag, InputView input) {
        // Design first, then error state; both are applied on each call, even when the input
        // already shows an error.
        setInputDesign(theme, flag, input);
        input.showError();
    }

    /** The input out of its error state, under the same bit rule as setInputDesign. */
    public static void hideErrorState(boolean theme, int flag, InputView input) {
        setInputDesign(theme, flag, input);
        input.hideError();
    }

    /**
     * The height of a sheet under the toolbar: the screen's height (the fragment's activity's, named by [name], when
     * the caller's metrics were never filled) less the toolbar's and [marginDp].
     */
    public static int dialogHeight(Fragment fragment, String name, int marginDp, int toolbarHeight, int screenHeight) {
        // requireActivity throws IllegalStateException if the fragment is not attached. The
        // metrics are read even when screenHeight is given, because the density is still needed to
        // convert marginDp.
        android.util.DisplayMetrics metrics = fragment.requireActivity().getResources().getDisplayMetrics();
        // A zero screenHeight means the caller has no measured height, so the display's full
        // height in pixels is used instead.
        int height = screenHeight != 0 ? screenHeight : metrics.heightPixels;
        // Example: screenHeight 0, heightPixels 2000, toolbarHeight 150 and marginDp 16 at density
        // 2.625. The margin is 16 × 2.625 = 42, so the result is 2000 − 150 − 42 = 1808.
        return height - toolbarHeight - Math.round(marginDp * metrics.density);
    }

    /**
     * Same bit-0 rule as setInputDesign, but with ToggleColorScheme; flag 1 always gives
     * ToggleColorScheme(true).
     */
    public static void setInputDesignWithFlag(boolean theme, int flag, InputView editText) {
        if ((flag & 1) != 0) {
            theme = true;
        }
        editText.setDesign(new ToggleColorScheme(theme));
    }

    /**
     * Writes value into the native list at oldRowIndex through the list's native pointer. The
     * returned sum index1 + index2 (3 and 4 give 7) does not depend on that write.
     */
    public static int setRowAndSum(Long value, OsList list, long oldRowIndex, int index1, int index2) {
        OsList.nativeSetRow(list.getNativePtr(), oldRowIndex, value);
        return index1 + index2;
    }

    /**
     * Computes (a − valueA) × valueB + fraction; for a 5, valueA 2, valueB 3 and fraction 1 that
     * is 3 × 3 + 1 = 10.
     */
    public static float lerpValue(float a, float valueA, float valueB, float fraction) {
        return (a - valueA) * valueB + fraction;
    }

    public static int getColorFromResource(View view, String context1, int colorRes) {
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, context1);
        return DimensionsKt.colorAttr(context, colorRes);
    }

    /**
     * The result is dimen converted to pixels in the view's context; the null check on
     * dimensionOrColor comes after that conversion.
     */
    public static int getDimensionChecked(View view, String context1, int dimen, Object dimensionOrColor, String context2) {
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, context1);
        int size = DimensionsKt.dip(context, dimen);

        Intrinsics.checkNotNullParameter(dimensionOrColor, context2);

        return size;
    }

    /**
     * getSystemUiVisibility returns the flags last requested on the decor view, read here through
     * its window.
     */
    public static int getSystemUiVisibility(Window window, String context) {
        View view = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue(view, context);
        return view.getSystemUiVisibility();
    }

    public static int getDimensionFromLayout(FrameLayout relativeLayout, String context1, int dimension64) {
        Context context = relativeLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context, context1);
        return DimensionsKt.dip(context, dimension64);
    }

    /**
     * One call does two things: the text gets the colour resolved from color, then localPaddingRes
     * is returned in whole pixels. getDimensionPixelSize rounds the size and gives at least 1 for
     * any size that is not zero.
     */
    public static int setTextColorAndGetSize(TextView view, String context1, int color, Object bottomLine, String context2, String localName, int localPaddingRes) {
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, context1);
        int color2 = DimensionsKt.colorAttr(context, color);


        Intrinsics.checkNotNullParameter(bottomLine, context2);
        view.setTextColor(color2);

        Context context3 = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context3, localName);
        return context3.getResources().getDimensionPixelSize(localPaddingRes);
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is detached. Example at
     * density 2: appBarRes 56 becomes 112 px, so totalHeight 1000 with indentValue 20 leaves 1000
     * − (112 + 20) = 868.
     */
    public static int fragmentSpaceRemaining(Fragment fragment, String context1, int appBarRes, int indentValue, int totalHeight) {
        androidx.fragment.app.FragmentActivity context = fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(context, context1);

        return totalHeight - ((DimensionsKt.dip(context, appBarRes) + indentValue));
    }

    /**
     * A null o counts as the four letters of "null"; 12345 with offset 2 gives 7.
     */
    public static int lengthPlusOffset(Object o, int offset) {

        int length = String.valueOf(o).length() + offset;
        return length;
    }

    /**
     * The other arguments are used only in the null checks. getChildAdapterPosition returns
     * RecyclerView.NO_POSITION (−1) when child is not an item view of rvMessages or its adapter
     * position is unknown, for example while adapter updates are still pending.
     */
    public static int findRecyclerChildPosition(Object message, String typeDivider, Object divider, String typeTime, RecyclerView rvMessages, String orderId,
                                                Object stringBuilder, String typeOrderId, View child) {
        Intrinsics.checkParameterIsNotNull(message, typeDivider);
        Intrinsics.checkParameterIsNotNull(divider, typeTime);

        Intrinsics.checkParameterIsNotNull(rvMessages, orderId);
        Intrinsics.checkParameterIsNotNull(stringBuilder, typeOrderId);

        return rvMessages.getChildAdapterPosition(child);
    }

    public static int parseLocalNameOrdinal(Attributes attributes, int index) {
        // Under the SAX Attributes contract, getLocalName gives an empty string when namespace
        // processing is off and null when index is out of range. Both reach fromString unchanged.
        // AndroidSVG keeps its attribute table (SVGParser.SVGAttr) package-private.
        try {
            // The reflective lookup runs on each call and is not cached, so each attribute parsed
            // repeats Class.forName and getDeclaredMethod.
            java.lang.reflect.Method fromString = Class.forName("com.caverock.androidsvg.SVGParser$SVGAttr").getDeclaredMethod("fromString", String.class);
            fromString.setAccessible(true);
            // invoke is given a null receiver, so fromString is called as a static method. The
            // Enum cast then gives the attribute's place in SVGAttr's declaration order.
            return ((Enum<?>) fromString.invoke(null, attributes.getLocalName(index))).ordinal();
        } catch (ReflectiveOperationException e) {
            // Every reflective failure is wrapped with its cause kept: a missing class or method,
            // and also an exception thrown inside fromString, which arrives as
            // InvocationTargetException.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The new params replace any earlier ones, so margins or gravity set before are lost. The null
     * check on view happens after the layout already has its new size.
     */
    public static Context applyFrameLayoutSize(int width, int height, FrameLayout layout, Object view, String context1, String localContext, String label) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        layout.setLayoutParams(params);
        Intrinsics.checkNotNullParameter(view, context1);

        Context context = layout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, localContext);

        Intrinsics.checkNotNullParameter(context, label);
        return context;
    }

    /**
     * Same steps as applyFrameLayoutSize for a LinearLayout: new size-only params, a null check on
     * view, then the layout's own context.
     */
    public static Context applyLinearLayoutSize(int width, int height, LinearLayout marginLayout, Object view, String context1, String localContext, String tag2) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        marginLayout.setLayoutParams(params);
        Intrinsics.checkNotNullParameter(view, context1);
        Context context = marginLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, localContext);
        Intrinsics.checkNotNullParameter(context, tag2);
        return context;
    }

    /**
     * Order matters when a check fails. If view is null, the params are already set but the
     * background is not; if view2 is null, the background colour is already set as well.
     */
    public static Context applyLinearLayoutColor(int width, int height, LinearLayout layout, String context1, int colorRes, Object view, String context2, Object view2, String context3, String localContext, String tag2) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        layout.setLayoutParams(params);
        Context context = layout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, context1);
        int color = DimensionsKt.colorAttr(context, colorRes);
        Intrinsics.checkNotNullParameter(view, context2);
        layout.setBackgroundColor(color);
        Intrinsics.checkNotNullParameter(view2, context3);
        Context context2_ = layout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2_, localContext);
        Intrinsics.checkNotNullParameter(context2_, tag2);
        return context2_;
    }

    /**
     * view gets params before group is checked, so a null group leaves those params already
     * changed. The context returned comes from group, not from view.
     */
    public static Context applyLayoutParamsWithContext(View view, ViewGroup.LayoutParams params, ViewGroup group, String context1, String localContext, String tag) {
        view.setLayoutParams(params);
        Intrinsics.checkNotNullParameter(group, context1);
        Context context = group.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, localContext);
        Intrinsics.checkNotNullParameter(context, tag);
        return context;
    }

    /**
     * The GradientDrawable gets the radius and colour. setSize runs only when both width and
     * height are given; otherwise the drawable has no intrinsic size and follows the group's
     * bounds. A null drawable fails its check before the background is set.
     */
    public static Context applyBackgroundDrawable(ViewGroup group, String context1, int colorRes, float radius, Integer width, Integer height, int drawableRes, Object drawable, String context2, Object drawable2, String context3, String localContext, String tag2) {
        Context context = group.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, context1);
        int color = DimensionsKt.colorAttr(context, colorRes);
        android.graphics.drawable.GradientDrawable backgroundDrawable = new android.graphics.drawable.GradientDrawable();
        backgroundDrawable.setCornerRadius(radius);
        backgroundDrawable.setColor(color);
        if (width != null && height != null) backgroundDrawable.setSize(width, height);

        Intrinsics.checkNotNullParameter(drawable, context2);

        group.setBackgroundDrawable(backgroundDrawable);

        Intrinsics.checkNotNullParameter(drawable2, context3);

        Context context2_ = group.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2_, localContext);
        Intrinsics.checkNotNullParameter(context2_, tag2);
        return context2_;
    }

    /**
     * Three null checks, then the group's context; nothing on the group changes.
     */
    public static Context checkViewGroup(ViewGroup group, String context1, Object view1, String context2, Object view2, String context3, String localContext, String tag) {
        Intrinsics.checkParameterIsNotNull(group, context1);
        Intrinsics.checkParameterIsNotNull(view1, context2);

        Intrinsics.checkNotNullParameter(view2, context3);

        Context context = group.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, localContext);
        Intrinsics.checkNotNullParameter(context, tag);
        return context;
    }

    public static Context getGroupContext(ViewGroup group, String context1, String localContext) {
        Intrinsics.checkParameterIsNotNull(group, context1);

        Context context = group.getContext();

        Intrinsics.checkNotNullExpressionValue(context, localContext);

        return context;
    }

    public static Context getGroupContextChecked(ViewGroup group, String context1, String localContext, String tag2) {
        Intrinsics.checkParameterIsNotNull(group, context1);

        Context context = group.getContext();

        Intrinsics.checkNotNullExpressionValue(context, localContext);

        Intrinsics.checkParameterIsNotNull(context, tag2);
        return context;
    }

    /**
     * The context passes through three checks under three names. A null context already fails the
     * localContext check, before tag2 or tag3 are reached.
     */
    public static Context getGroupContextStrict(ViewGroup group, String context1, String localContext, String tag2, String tag3) {
        Intrinsics.checkParameterIsNotNull(group, context1);

        Context context = group.getContext();

        Intrinsics.checkNotNullExpressionValue(context, localContext);

        Intrinsics.checkParameterIsNotNull(context, tag2);
        Intrinsics.checkNotNullParameter(context, tag3);
        return context;
    }

    /**
     * constraintParams.validate() runs before view receives params, so when both are the same
     * object the view gets constraints that are already resolved.
     */
    public static Context applyConstraintParams(ConstraintLayout.LayoutParams constraintParams, View view, ViewGroup.LayoutParams params, ViewGroup group, String context1, String localContext, String tag) {
        constraintParams.validate();
        view.setLayoutParams(params);
        Intrinsics.checkNotNullParameter(group, context1);
        Context context = group.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, localContext);
        Intrinsics.checkNotNullParameter(context, tag);
        return context;
    }

    public static Context checkObjectsAndGroup(Object userInfo, String text, Object passwordHint, String dateTime, ViewGroup container, String context1, String localContext, String tag) {
        Intrinsics.checkParameterIsNotNull(userInfo, text);
        Intrinsics.checkParameterIsNotNull(passwordHint, dateTime);

        Intrinsics.checkNotNullParameter(container, context1);

        Context context = container.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, localContext);
        Intrinsics.checkNotNullParameter(context, tag);
        return context;
    }

    /**
     * Params first, then the SingleLineCaptionStyle design, then the title check; a null title
     * leaves both changes on the view.
     */
    public static Context setHeaderLayoutParams(ComponentWithHeaderView headerView, ViewGroup.LayoutParams params, Object title, String context1, String localContext, String tag) {
        headerView.setLayoutParams(params);
        headerView.setDesign(new SingleLineCaptionStyle());

        Intrinsics.checkNotNullParameter(title, context1);
        Context context = headerView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, localContext);
        Intrinsics.checkNotNullParameter(context, tag);
        return context;
    }

    public static Context setPrimaryHeaderDesignChecked(ComponentWithHeaderView headerView, Object title, String context1, String localContext, String tag2) {
        headerView.setDesign(new PrimaryCaptionStyle());

        Intrinsics.checkNotNullParameter(title, context1);

        Context context = headerView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, localContext);
        Intrinsics.checkNotNullParameter(context, tag2);
        return context;
    }

    /**
     * state is only checked for null; the Bundle returned is always new and empty.
     */
    public static Bundle newBundle(Object state, String context1) {
        Intrinsics.checkParameterIsNotNull(state, context1);

        Bundle bundle = new Bundle();
        return bundle;
    }

    /**
     * When attach is true, LayoutInflater.inflate returns viewGroup itself rather than the
     * inflated root, and that is what comes back here. When it is false, the inflated root comes
     * back with no parent.
     */
    public static View inflateView(LayoutInflater inflater, String context1, int layout, ViewGroup viewGroup, boolean recurssive, String context3, String localContext) {
        Intrinsics.checkParameterIsNotNull(inflater, context1);


        View view = inflater.inflate(layout, viewGroup, recurssive);

        Intrinsics.checkNotNullExpressionValue(view, context3);

        Intrinsics.checkParameterIsNotNull(view, localContext);
        return view;
    }

    /**
     * A missing id makes findViewById return null, which the check turns into an exception naming
     * localContext.
     */
    public static View findViewOrThrow(View contentView, String context1, int widgetId, String localContext) {
        Intrinsics.checkParameterIsNotNull(contentView, context1);

        View view = contentView.findViewById(widgetId);

        Intrinsics.checkNotNullExpressionValue(view, localContext);
        return view;
    }

    /**
     * Uses the inflater of group's context. As with inflateView, attachToParent true returns
     * viewGroup instead of the new view.
     */
    public static View inflateViewFromGroup(ViewGroup group, String context1, int layoutId, ViewGroup viewGroup, boolean attachToParent, String context3, String localContext) {
        Intrinsics.checkParameterIsNotNull(group, context1);

        Context context = group.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(layoutId, viewGroup, attachToParent);

        Intrinsics.checkNotNullExpressionValue(view, context3);

        Intrinsics.checkParameterIsNotNull(view, localContext);
        return view;
    }

    /**
     * view is added to viewGroup, not to component; the result is whatever component currently
     * holds as its component.
     */
    public static View addComponentView(ViewGroup viewGroup, String context1, ComponentWithHeaderView component, String context2, View view) {
        Intrinsics.checkNotNullParameter(viewGroup, context1);

        Intrinsics.checkNotNullParameter(component, context2);

        viewGroup.addView(view);
        return component.getComponent();
    }

    /**
     * parent is only checked for null; the search for idRes runs under view.
     */
    public static View findViewByIdChecked(Object parent, String context1, View view, int idRes, String localContext) {
        Intrinsics.checkNotNullExpressionValue(parent, context1);

        View shadowView = view.findViewById(idRes);
        Intrinsics.checkNotNullExpressionValue(shadowView, localContext);
        return shadowView;
    }

    /**
     * The child found by headerViewId becomes the header's component. The action view is then
     * looked up under parentView and returned, and the call fails if that view is missing.
     */
    public static View bindHeaderViews(ComponentWithHeaderView headerComponent, int headerViewId, String context1, View parentView, int actionViewId, String localContext2) {
        headerComponent.setDesign(new SingleLineCaptionStyle());
        View headerView = headerComponent.findViewById(headerViewId);

        Intrinsics.checkNotNullExpressionValue(headerView, context1);
        headerComponent.setComponent(headerView);

        View actionView = parentView.findViewById(actionViewId);

        Intrinsics.checkNotNullExpressionValue(actionView, localContext2);
        return actionView;
    }

    /**
     * header goes inside componentWithHeaderView and components becomes its component. The divider
     * is added to componentsContainer, and the result is getComponent read after setComponent.
     */
    public static View addHeaderAndComponent(ComponentWithHeaderView componentWithHeaderView, String componentContext, Object component, String headerContext, View header, View components, ViewGroup componentsContainer, String context3, Object field, String context4, View nowAndTvStatusBarDivider) {
        Intrinsics.checkNotNullParameter(componentWithHeaderView, componentContext);

        Intrinsics.checkNotNullParameter(component, headerContext);

        componentWithHeaderView.addView(header);
        componentWithHeaderView.setComponent(components);
        Intrinsics.checkNotNullParameter(componentsContainer, context3);

        Intrinsics.checkNotNullParameter(field, context4);

        componentsContainer.addView(nowAndTvStatusBarDivider);
        return componentWithHeaderView.getComponent();
    }

    /**
     * Returns viewToStyle's current params, which are null if it never had any. They are the live
     * object, so changing them affects the view at its next layout.
     */
    public static ViewGroup.LayoutParams applyBackgroundAndAddView(View viewToStyle, String context, int colorRes, Object colorValue, String context2, ViewGroup viewGroup, String context3, Object view, String context4, View actionView) {
        Context ctx = viewToStyle.getContext();
        Intrinsics.checkExpressionValueIsNotNull(ctx, context);
        int color = DimensionsKt.colorAttr(ctx, colorRes);

        Intrinsics.checkNotNullParameter(colorValue, context2);
        viewToStyle.setBackgroundColor(color);

        Intrinsics.checkNotNullParameter(viewGroup, context3);
        Intrinsics.checkNotNullParameter(view, context4);
        viewGroup.addView(actionView);

        ViewGroup.LayoutParams params = viewToStyle.getLayoutParams();
        return params;
    }

    public static ViewGroup.LayoutParams addViewAndGetParams(ViewGroup viewGroup, String context1, View previousView, String context2, View newView) {
        Intrinsics.checkNotNullParameter(viewGroup, context1);

        Intrinsics.checkNotNullParameter(previousView, context2);

        viewGroup.addView(newView);

        ViewGroup.LayoutParams params = previousView.getLayoutParams();
        return params;
    }

    /**
     * PaymentCardMapper.setButtonSize runs first. The divider view is then added to viewGroup, and
     * footerButton's live params are returned.
     */
    public static ViewGroup.LayoutParams applyButtonSizeAndAdd(ActionButton footerButton, int width, int height, ViewGroup viewGroup, String context1, Object footer, String context2, View nowAndTvStatusBarDivider) {
        PaymentCardMapper.setButtonSize(footerButton, width, height);

        Intrinsics.checkNotNullParameter(viewGroup, context1);

        Intrinsics.checkNotNullParameter(footer, context2);

        viewGroup.addView(nowAndTvStatusBarDivider);
        ViewGroup.LayoutParams params = footerButton.getLayoutParams();
        return params;
    }

    /**
     * The tint goes onto the vector drawable passed as view, while the infobox is given drawable;
     * the infobox shows the tint only when both arguments are the same object.
     */
    public static ViewGroup.LayoutParams applyInfoboxIconAndAdd(ErrorInfobox errorInfobox, String context1, int iconRes, androidx.vectordrawable.graphics.drawable.VectorDrawableCompat view, Drawable drawable, ViewGroup viewGroup, String context2, Object view2, String context3, View actionView) {
        Context ctx = errorInfobox.getContext();
        Intrinsics.checkExpressionValueIsNotNull(ctx, context1);
        int color = DimensionsKt.colorAttr(ctx, iconRes);
        DrawableUtils.setTint(view, color);

        errorInfobox.setIconDrawable(drawable);

        Intrinsics.checkNotNullParameter(viewGroup, context2);

        Intrinsics.checkNotNullParameter(view2, context3);

        viewGroup.addView(actionView);

        ViewGroup.LayoutParams params = errorInfobox.getLayoutParams();
        return params;
    }

    /**
     * The returned LinearLayout.LayoutParams are new and not yet set on any view, so the caller
     * applies them. Gravity is set after the text colour.
     */
    public static LinearLayout.LayoutParams applyTextAndAddLinearParams(TextView textView, String context1, int colorRes, Object textValue, String context2, int gravity, ViewGroup viewGroup, String context3, Object view, String context4, View actionView, int width, int height) {
        Context ctx = textView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(ctx, context1);
        int color = DimensionsKt.colorAttr(ctx, colorRes);

        Intrinsics.checkNotNullParameter(textValue, context2);
        textView.setTextColor(color);
        textView.setGravity(gravity);

        Intrinsics.checkNotNullParameter(viewGroup, context3);

        Intrinsics.checkNotNullParameter(view, context4);

        viewGroup.addView(actionView);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        return params;
    }

    /**
     * Same steps as applyTextAndAddLinearParams without setting gravity.
     */
    public static LinearLayout.LayoutParams applyTextAndAddParams(TextView textView, String context1, int colorRes, Object textValue, String context2, ViewGroup viewGroup, String context3, Object view, String context4, View actionView, int width, int height) {
        Context ctx = textView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(ctx, context1);
        int color = DimensionsKt.colorAttr(ctx, colorRes);

        Intrinsics.checkNotNullParameter(textValue, context2);
        textView.setTextColor(color);


        Intrinsics.checkNotNullParameter(viewGroup, context3);

        Intrinsics.checkNotNullParameter(view, context4);

        viewGroup.addView(actionView);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        return params;
    }

    /**
     * view is passed as the defStyleAttr constructor argument, and action becomes the view's id.
     */
    public static AppCompatTextView createTextViewWithId(Context context, AttributeSet attrs, int view, int action) {
        AppCompatTextView textView = new AppCompatTextView(context, attrs, view);

        textView.setId(action);

        return textView;
    }

    /**
     * setAllCaps(true) puts an all-caps transformation on the text, and false removes it.
     */
    public static AppCompatTextView createTextViewAllCaps(Context context, AttributeSet attrs, int view, boolean actionValue) {
        AppCompatTextView textView = new AppCompatTextView(context, attrs, view);
        textView.setAllCaps(actionValue);

        return textView;
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached.
     */
    public static Drawable getIconResource(Fragment fragment, String context1, int drawableRes) {

        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, context1);

        Drawable drawable = DrawableUtils.loadDrawable(context, drawableRes);

        return drawable;
    }

    /**
     * The infobox first gets a new LightPalette design. The drawable looked up from iconView and
     * colorRes is returned, not set on anything.
     */
    public static Drawable getErrorIconResource(ErrorInfobox errorInfobox, View iconView, int colorRes) {

        LightPalette design = new LightPalette();
        errorInfobox.setDesign(design);

        Drawable drawable = DrawableUtils.getDrawable(iconView, colorRes);

        return drawable;
    }

    /**
     * build() fixes the builder's current settings into a WorkManager Configuration; changing the
     * builder later does not change the result.
     */
    public static androidx.work.Configuration createConfig(androidx.work.Configuration.Builder builder, String context1) {
        androidx.work.Configuration config = builder.build();

        Intrinsics.checkNotNullExpressionValue(config, context1);
        return config;
    }

    /**
     * Both lists grow by one, so they stay index-aligned only if they started the same length. On
     * two lists of size 2, id and label both land at index 2.
     */
    public static kotlin.Unit addPairToLists(List values, Object id, List models, Object label) {
        values.add(id);
        models.add(label);

        return kotlin.Unit.INSTANCE;
    }

    public static androidx.fragment.app.FragmentActivity getFragmentActivity(Fragment fragment, String context1, String localContext) {
        androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, context1);

        Intrinsics.checkNotNullParameter(activity, localContext);

        return activity;
    }

    /**
     * ViewModelProvider.get returns the cls model already in owner's store, or creates one with
     * the owner's default factory. Repeated calls with the same owner give the same instance until
     * the store is cleared.
     */
    public static ViewModel getViewModel(ViewModelStoreOwner owner, Class cls, String context1) {
        ViewModelProvider viewModelProvider = new ViewModelProvider(owner);

        ViewModel viewModel = viewModelProvider.get(cls);

        Intrinsics.checkNotNullExpressionValue(viewModel, context1);
        return viewModel;
    }

    /**
     * creator runs only when the fragment's store holds no cls model yet; later calls return the
     * stored one and never call creator.
     */
    public static ViewModel getViewModelWithCreator(kotlin.jvm.functions.Function0 creator, Fragment fragment, Class cls, String context2) {
        ViewModel vm = new ViewModelProvider(fragment, new CreatorViewModelFactory(creator)).get(cls);

        Intrinsics.checkNotNullExpressionValue(vm, context2);
        return vm;
    }

    /**
     * Scoped to the activity's store, so every fragment of that activity asking for cls gets one
     * shared model; creator runs only on first creation.
     */
    public static ViewModel getViewModelFromActivity(kotlin.jvm.functions.Function0 creator, androidx.fragment.app.FragmentActivity activity, Class cls, String context2) {
        ViewModel vm = new ViewModelProvider(activity, new CreatorViewModelFactory(creator)).get(cls);

        Intrinsics.checkNotNullExpressionValue(vm, context2);
        return vm;
    }

    /** The fragment's model of class cls, created by factory the first time. */
    public static ViewModel obtainViewModel(ViewModelProvider.Factory factory, Fragment fragment, Class cls, String context2) {
        ViewModel vm = new ViewModelProvider(fragment, factory).get(cls);

        Intrinsics.checkNotNullExpressionValue(vm, context2);
        return vm;
    }

    /**
     * That factory makes models scoped to the back stack entry, which live as long as the entry
     * stays on the back stack.
     */
    public static ViewModelProvider.Factory getDefaultFactory(androidx.navigation.NavBackStackEntry owner, String context1, String localContext) {
        Intrinsics.checkExpressionValueIsNotNull(owner, context1);

        ViewModelProvider.Factory factory = owner.getDefaultViewModelProviderFactory();
        Intrinsics.checkExpressionValueIsNotNull(factory, localContext);
        return factory;
    }

    /**
     * findNavController throws IllegalStateException when fragment has no NavController above it.
     * The result is the current destination and may be null before a graph is set.
     */
    public static androidx.navigation.NavDestination getNavGraph(Object obj, String context1, Fragment fragment, String context2) {
        Intrinsics.checkNotNullParameter(obj, context1);

        androidx.navigation.NavController nav = NavHostFragment.findNavController(fragment);

        Intrinsics.checkExpressionValueIsNotNull(nav, context2);

        androidx.navigation.NavDestination navGraph = nav.getCurrentDestination();
        return navGraph;
    }

    /**
     * DiffUtil.calculateDiff runs on the calling thread with move detection on, and its cost grows
     * with both lists; tag is passed to the callback as is.
     */
    public static DiffUtil.DiffResult calculateDiff(Object oldList, Object newList, Object areItemsEqual, int tag, String localContext) {
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(PaymentCardMapper.createDiffCallback(oldList, newList, areItemsEqual, tag));

        Intrinsics.checkNotNullExpressionValue(result, localContext);

        return result;
    }

    public static DiffUtil.DiffResult calculateDiffLists(List oldList, List newList, String context2) {
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(PaymentCardMapper.createListDiffCallback(oldList, newList));

        Intrinsics.checkNotNullExpressionValue(result, context2);
        return result;
    }

    /**
     * plus keeps the right-hand element for each key, so any Job already in coroutineDispatcher is
     * replaced by the new SupervisorJob. As a child of parent, the scope is cancelled with it,
     * while one failing child coroutine does not cancel the others.
     */
    public static CoroutineScope createCoroutineScope(Job parent, int id, kotlin.coroutines.CoroutineContext coroutineDispatcher) {
        CoroutineScope cs = CoroutineScopeKt.CoroutineScope(coroutineDispatcher.plus(SupervisorKt.SupervisorJob(parent)));

        return cs;
    }

    /**
     * place.checkIfValid() runs before the query is built, and the query is constructed directly against
     * realm for clazz.
     */
    public static RealmQuery createRealmQuery(Realm place, String localContext, Realm realm, Class clazz, String context2) {
        Intrinsics.checkParameterIsNotNull(place, localContext);

        // checkIfValid throws IllegalStateException when place is closed or is used from a thread
        // other than the one that opened it.
        place.checkIfValid();

        RealmQuery query = new RealmQuery(realm, clazz);
        Intrinsics.checkExpressionValueIsNotNull(query, context2);
        return query;
    }

    /**
     * Builds and returns the exception without throwing it, so the caller decides whether to
     * throw. place.checkIfValid() runs first either way.
     */
    public static RealmException createRealmException(Realm place, String message) {
        // If place is invalid, an IllegalStateException is thrown here and no exception is
        // returned.
        place.checkIfValid();

        RealmException exception = new RealmException(message);

        return exception;
    }

    /**
     * callback gets the group's context and its result is returned unchanged; all checks run
     * before the callback.
     */
    public static Object createFromCallback(ViewGroup view, String context1, String localContext, String tag2, Function1 callback) {
        Intrinsics.checkNotNullParameter(view, context1);

        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, localContext);

        Intrinsics.checkNotNullParameter(context, tag2);
        return callback.invoke(context);
    }

    /**
     * The continuation is handed to apiManager, wrapped, before cont.getResult() is read, so the request
     * has already started when the value is taken.
     */
    public static Object awaitApiResult(CancellableContinuationImpl cont, ApiManager apiManager, ApiRequest request, Object methodName, Function1 callback) {
        apiManager.execute(request, methodName, callback, new ResumeOnError(cont));

        // getResult gives the value already delivered if the request finished within execute, and
        // otherwise the marker telling the coroutine to suspend until ResumeOnError or the
        // callback resumes it.
        return cont.getResult();
    }

    public static Object getAnkoCallback(Object owner, String context1, Object value) {
        // The lambda takes a Context, so value must be one, and anything else fails with
        // ClassCastException. The vertical layout is new and has no parent.
        Function1 ankoCallback = (Function1<Context, LinearLayout>) ctx -> { _LinearLayout layout = new _LinearLayout(ctx); layout.setOrientation(LinearLayout.VERTICAL); return layout; };

        Intrinsics.checkNotNullParameter(owner, context1);
        return ankoCallback.invoke(value);
    }

    /**
     * The caller's builder keeps the appended text and the returned String is a copy of it, so
     * calling twice with one builder appends twice.
     */
    public static String buildRecyclerString(RecyclerView recyclerView, StringBuilder methodName) {
        methodName.append(recyclerView.toString());

        return methodName.toString();
    }

    public static String appendNameWithSuffix(kotlin.reflect.KCallable kClass, StringBuilder methodName, String suffix) {
        methodName.append(kClass.getName());
        methodName.append(suffix);
        return methodName.toString();
    }

    /**
     * target's targetField gets source's sourceField string. The value returned is source's field
     * named className, read after the copy.
     */
    public static String copyRealmField(DynamicRealmObject source, String sourceField, DynamicRealmObject target, String targetField, String className) {
        target.set(targetField, source.getString(sourceField));
        return source.getString(className);
    }

    /**
     * Class.getName gives the binary name, for example "java.util.Map$Entry" for a nested class.
     */
    public static String appendClassNameWithSuffix(Class clazz, StringBuilder methodName, String suffix) {
        methodName.append(clazz.getName());
        methodName.append(suffix);
        return methodName.toString();
    }

    /**
     * Appends the runtime class name of textView, which must not be null; a String argument
     * appends "java.lang.String".
     */
    public static String appendObjectClassName(Object textView, StringBuilder statusMessages) {
        statusMessages.append(textView.getClass().getName());

        return statusMessages.toString();
    }

    public static String appendObjectClassNameWithSuffix(Object textView, StringBuilder statusMessages, String suffix) {
        statusMessages.append(textView.getClass().getName());
        statusMessages.append(suffix);
        return statusMessages.toString();
    }

    /**
     * Example: "id" and 'x' give "idx".
     */
    public static String concatChar(String prefix, char c) {
        return prefix + c;
    }

    /**
     * Plain concatenation; a null prefix becomes "null", so null and 5 give "null5".
     */
    public static String concatInt(String prefix, int suffix) {
        return prefix + suffix;
    }

    /**
     * Example: "w=", 3, ", h=", 4 give "w=3, h=4".
     */
    public static String concatIntStringInt(String prefix, int value1, String middle, int value2) {

        return prefix + value1 + middle + value2;
    }

    /**
     * category is turned into text with String.valueOf, so null gives "null".
     */
    public static String concatIntStringObject(String prefix, int id, String suffix, Object category) {

        return prefix + id + suffix + category;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concatObject(String prefix, Object value) {
        return prefix + value;
    }

    public static String concatObjectObject(String prefix, Object value, String suffix, Object category) {
        return prefix + value + suffix + category;
    }

    /**
     * capitalize upper-cases only a lower-case first letter: "name" becomes "Name", while "Name"
     * and "" stay as they are. The result goes onto the caller's builder.
     */
    public static String appendKeyAndCheck(String key, StringBuilder methodName, String context) {
        methodName.append(kotlin.text.StringsKt.capitalize(key));
        String result = methodName.toString();
        Intrinsics.checkNotNullExpressionValue(result, context);
        return result;
    }

    /**
     * The int is appended as decimal digits, so 42 and "px" add "42px".
     */
    public static String appendIntAndString(StringBuilder methodName, int value, String suffix) {
        methodName.append(value);
        methodName.append(suffix);
        return methodName.toString();
    }

    /**
     * A null value appends the four letters "null".
     */
    public static String appendCharSequenceAndString(StringBuilder methodName, CharSequence value, String suffix) {
        methodName.append(value);
        methodName.append(suffix);
        return methodName.toString();
    }

    public static String appendObjectAndChar(StringBuilder methodName, Object value, char suffix) {
        methodName.append(value);
        methodName.append(suffix);
        return methodName.toString();
    }

    public static String appendTwoStrings(StringBuilder methodName, String methodName2, String methodName3) {
        methodName.append(methodName2);
        methodName.append(methodName3);
        return methodName.toString();
    }

    public static String appendThreeStrings(StringBuilder methodName, String methodName2, String methodName3, String methodName4) {
        methodName.append(methodName2);
        methodName.append(methodName3);
        methodName.append(methodName4);
        return methodName.toString();
    }

    /**
     * A boolean appends the words "true" or "false".
     */
    public static String appendBooleanAndString(StringBuilder methodName, boolean value, String suffix) {
        methodName.append(value);
        methodName.append(suffix);
        return methodName.toString();
    }

    /**
     * All three keys are looked up, but only the string for key3 is returned.
     */
    public static String getStringsFromResources(StringResources resources, String key1, String key2, String key3) {
        resources.getString(key1);
        resources.getString(key2);
        return resources.getString(key3);
    }

    /**
     * getPositionDescription gives the parser's current line and column as text, which the suffix
     * follows.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder methodName, String suffix) {
        methodName.append(parser.getPositionDescription());
        methodName.append(suffix);
        return methodName.toString();
    }

    /**
     * The builder starts with message; a null message appends "null".
     */
    public static StringBuilder newStringBuilder(String message) {

        StringBuilder sb = new StringBuilder();
        sb.append(message);
        return sb;
    }

    /**
     * Example: "[", 7, "]" gives a builder holding "[7]".
     */
    public static StringBuilder newStringBuilderWithInt(String prefix, int item, String suffix) {

        StringBuilder sb = new StringBuilder();
        sb.append(prefix).append(item).append(suffix);
        return sb;
    }

    public static StringBuilder newStringBuilderWithInts(String prefix, int item, String middle, int item2, String suffix) {

        StringBuilder sb = new StringBuilder();
        sb.append(prefix).append(item).append(middle).append(item2).append(suffix);
        return sb;
    }

    public static StringBuilder newStringBuilderWithObject(String prefix, Object item, String suffix) {

        StringBuilder sb = new StringBuilder();
        sb.append(prefix).append(item).append(suffix);
        return sb;
    }

    /**
     * new StringBuilder(null) throws NullPointerException, unlike append, so str must not be null.
     */
    public static StringBuilder newStringBuilderFrom(String str, String additional) {

        StringBuilder sb = new StringBuilder(str);
        sb.append(additional);
        return sb;
    }

    public static StringBuilder newStringBuilderWith2(String prefix, String item, String suffix) {

        StringBuilder sb = new StringBuilder();
        sb.append(prefix).append(item).append(suffix);
        return sb;
    }

    /**
     * mapOf with one pair gives a read-only map with one entry, and put on it throws
     * UnsupportedOperationException.
     */
    public static Map toMap(Object value, Object value2) {
        kotlin.Pair pair = new kotlin.Pair(value, value2);
        return kotlin.collections.MapsKt.mapOf(pair);
    }

    public static AnkoContextImpl createAnkoView(Context ctx, Object view, boolean setContentView, String context2, Object value, String context3) {
        AnkoContextImpl ankoView = new AnkoContextImpl(ctx, view, setContentView);

        Intrinsics.checkNotNullParameter(ankoView, context2);
        Intrinsics.checkNotNullParameter(value, context3);
        return ankoView;
    }

    /**
     * model gets params before the checks, and the AnkoContextImpl is built only after both checks
     * pass.
     */
    public static AnkoContextImpl createAnkoViewWithParams(View model, ViewGroup.LayoutParams params, Object prefs, String context2, Object vm, String context3, Context ctx, Object view, boolean setContentView) {
        model.setLayoutParams(params);

        Intrinsics.checkNotNullParameter(prefs, context2);
        Intrinsics.checkNotNullParameter(vm, context3);

        AnkoContextImpl ankoView = new AnkoContextImpl(ctx, view, setContentView);

        return ankoView;
    }

    public static AnkoContextImpl createAnkoViewChecked(Object prefs, String context1, Object vm, String context2, Context ctx, Object view, boolean setContentView, String context3, Object value, String context4) {
        Intrinsics.checkNotNullParameter(prefs, context1);
        Intrinsics.checkNotNullParameter(vm, context2);

        AnkoContextImpl ankoView = new AnkoContextImpl(ctx, view, setContentView);

        Intrinsics.checkNotNullParameter(ankoView, context3);
        Intrinsics.checkNotNullParameter(value, context4);
        return ankoView;
    }

    public static AnkoContextImpl createAnkoViewDouble(Object prefs, String context1, Object vm, String context2, Object p3, String context3, Object vm2, String context4, Context ctx, Object view, boolean setContentView, String vmClass, Object value, String inlineVmClass) {
        Intrinsics.checkParameterIsNotNull(prefs, context1);
        Intrinsics.checkParameterIsNotNull(vm, context2);

        Intrinsics.checkNotNullParameter(p3, context3);
        Intrinsics.checkNotNullParameter(vm2, context4);

        AnkoContextImpl ankoView = new AnkoContextImpl(ctx, view, setContentView);
        Intrinsics.checkNotNullParameter(ankoView, vmClass);
        Intrinsics.checkNotNullParameter(value, inlineVmClass);
        return ankoView;
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is detached; only then is the
     * binding looked up for the activity.
     */
    public static DialogBinding getDialogBinding(Fragment fragment, String context1) {
        androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();

        Intrinsics.checkNotNullExpressionValue(activity, context1);

        DialogBinding binding = DialogBindings.from(activity);

        return binding;
    }

    /**
     * This and createProgressViewFromFragment both hand message to BottomSheetFactory.create; they
     * differ only in where the context comes from.
     */
    public static ProgressView2 createProgressView(View source, String context1, CharSequence message) {
        Context context = source.getContext();
        Intrinsics.checkNotNullExpressionValue(context, context1);
        return BottomSheetFactory.create(context, message);
    }

    public static ProgressView2 createProgressViewFromFragment(Fragment fragment, String context1, CharSequence message) {
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, context1);
        return BottomSheetFactory.create(context, message);
    }

    /**
     * The view is built before vm is checked, so a null vm still costs one construction.
     */
    public static MessageSheetView createMessageSheetView(Context context, Object vm, String context2, String context3) {
        MessageSheetView bankPreloaderView = new MessageSheetView(context);
        Intrinsics.checkNotNullParameter(vm, context2);
        Intrinsics.checkNotNullParameter(bankPreloaderView, context3);
        return bankPreloaderView;
    }

    public static BankPreloaderView createBankPreloaderView(Context context, CharSequence charSequence, int style) {
        BankPreloaderView bankPreloaderView = new BankPreloaderView(context, charSequence);

        bankPreloaderView.setStyle(style);

        return bankPreloaderView;
    }

    /**
     * The new params hold only width and height, replacing anything set on the layout before.
     */
    public static void setFrameLayoutSize(int width, int height, FrameLayout layout) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);

        layout.setLayoutParams(params);
    }

    /**
     * Order: linear params, light design, then the back button drawable from base and colorRes,
     * then the checks, and last navigationToolBar is added to container. A null container or view
     * leaves the toolbar styled but not added.
     */
    public static void configureNavigationToolBar(int width, int height, NavigationToolBar toolbar, View base, int colorRes, ViewGroup container, String context1, Object view, String context2, View navigationToolBar) {

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, height);

        toolbar.setLayoutParams(linearParams);

        LightColorScheme design = new LightColorScheme();
        toolbar.setDesign(design);

        toolbar.setBackButtonDrawable(DrawableUtils.getDrawable(base, colorRes));

        Intrinsics.checkNotNullParameter(container, context1);
        Intrinsics.checkNotNullParameter(view, context2);
        container.addView(navigationToolBar);
    }

    /**
     * CacheData pairs index with config; any earlier entry for key is replaced.
     */
    public static void putRealmConfig(int index, RealmModel config, Map map, Object key) {
        map.put(key, new RealmObjectProxy.CacheData<>(index, config));
    }

    /**
     * The message is reason's digits followed by the three strings with no separators: 3, "a",
     * "b", "c" logs "3abc" under logtag.
     */
    public static void logWarning(int reason, String errorMessage, String tag, String identifier, String logtag) {
        StringBuilder sb = new StringBuilder(String.valueOf(reason));
        sb.append(errorMessage);
        sb.append(tag);
        sb.append(identifier);

        Log.w(logtag, sb.toString());
    }

    /**
     * The animator is set up but not started. duration is in milliseconds, and a negative value
     * throws IllegalArgumentException.
     */
    public static void setupAnimator(ObjectAnimator animator, String context1, long duration) {
        Intrinsics.checkNotNullExpressionValue(animator, context1);

        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
    }

    public static void setButtonIconColor(Context context2, int iconColorRes, ButtonView components) {
        int number = DimensionsKt.colorAttr(context2, iconColorRes);

        components.setIconColor(number);
    }

    /**
     * The type code comes before the value, so a reader must read them in that order. true is
     * written as 1 and false as 0; a null value throws NullPointerException on unboxing after
     * writeType is already in the parcel.
     */
    public static void writeBooleanToParcel(Parcel parcel, int writeType, Boolean value) {
        parcel.writeInt(writeType);
        parcel.writeInt(value ? 1 : 0);
    }

    /**
     * Same layout as writeBooleanToParcel; a null value fails on unboxing after the type has been
     * written.
     */
    public static void writeIntegerToParcel(Parcel parcel, int writeType, Integer value) {
        parcel.writeInt(writeType);
        parcel.writeInt(value);
    }

    public static void setLayoutAndAddView(View model, ViewGroup.LayoutParams params, ViewGroup container, String context1, Object view, String context2, View header) {
        model.setLayoutParams(params);

        Intrinsics.checkNotNullParameter(container, context1);

        Intrinsics.checkNotNullParameter(view, context2);

        container.addView(header);
    }

    /**
     * The dp value becomes pixels in view's context and is set as padding on all four sides of
     * viewToResize.
     */
    public static void setViewDimension(View view, String context1, int dimen, View viewToResize) {
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, context1);
        int dimension1 = DimensionsKt.dip(context, dimen);

        PropertiesKt.setPadding(viewToResize, dimension1);
    }

    public static void setTextColorOnView(View view, String context1, int colorRes, TextView textView, String context2) {
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, context1);
        int color = DimensionsKt.colorAttr(context, colorRes);

        Intrinsics.checkNotNullParameter(textView, context2);
        textView.setTextColor(color);
    }

    public static void applyTypefaceFromContext(ViewGroup group, String context1) {
        Context context = group.getContext();
        Intrinsics.checkNotNullExpressionValue(context, context1);
        PaymentCardMapper.applyTypeface(context);
    }

    public static void addViewToGroup(ViewGroup group, String context1, Object layout1, String context2, View layout2) {
        Intrinsics.checkNotNullParameter(group, context1);
        Intrinsics.checkNotNullParameter(layout1, context2);
        group.addView(layout2);
    }

    public static void setImageIconAndAdd(ImageView imageView, int iconRes, ViewGroup group, String context1, Object layout1, String context2, View layout2) {
        Drawable icon = DrawableUtils.getDrawable(imageView, iconRes);
        imageView.setImageDrawable(icon);

        Intrinsics.checkNotNullParameter(group, context1);

        Intrinsics.checkNotNullParameter(layout1, context2);

        group.addView(layout2);
    }

    public static void setImageLayoutAndAdd(ImageView target, ViewGroup.LayoutParams params, ViewGroup group, String context1, Object layout1, String context2, View layout2) {
        target.setLayoutParams(params);

        Intrinsics.checkNotNullParameter(group, context1);

        Intrinsics.checkNotNullParameter(layout1, context2);

        group.addView(layout2);
    }

    /**
     * Unlike getIconResource, the drawable goes straight onto imageView and is not returned.
     */
    public static void setFragmentImageIcon(Fragment fragment, String context1, int iconRes, ImageView imageView) {
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, context1);
        Drawable icon = DrawableUtils.loadDrawable(context, iconRes);
        imageView.setImageDrawable(icon);

    }

    /**
     * applyTo sets constraintSet on the layout's children at once; setConstraintSet then gives
     * newConstraintSet to the layout, and requestLayout makes it measure again.
     */
    public static void applyConstraintSet(androidx.constraintlayout.widget.ConstraintSet constraintSet, ConstraintLayout layout, boolean flag, androidx.constraintlayout.widget.ConstraintSet newConstraintSet) {
        constraintSet.applyTo(layout);
        layout.setConstraintSet(newConstraintSet);
        layout.requestLayout();
    }

    /**
     * getString reads the column at columnIndex of the row; suffix follows with no separator.
     */
    public static void appendRowString(Row cursor, long columnIndex, StringBuilder etw, String suffix) {
        etw.append(cursor.getString(columnIndex));
        etw.append(suffix);
    }

    public static void putCursorIndex(Row cursor, Map map, Object key) {
        map.put(key, cursor.getIndex());
    }

    /**
     * A null message appends "null"; constant is passed to LogUtil.e as its third argument.
     */
    public static void logExceptionMessage(Exception error, StringBuilder etw, String tag, boolean constant) {
        etw.append(error.getMessage());
        com.huawei.hms.base.ui.LogUtil.e(tag, etw.toString(), constant);
    }

    /**
     * checkNotNull throws NullPointerException for a null context before the dialog is touched.
     */
    public static void setupDialog(Object context, Dialog dialog, View layout, boolean cancelable) {
        Intrinsics.checkNotNull(context);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
    }

    /**
     * Each String names the object before it in the exception message; the checks run in order and
     * stop at the first null.
     */
    public static void checkParams3(Object url, String context1, Object params, String context2, Object router, String context3) {
        Intrinsics.checkParameterIsNotNull(url, context1);

        Intrinsics.checkParameterIsNotNull(params, context2);
        Intrinsics.checkParameterIsNotNull(router, context3);
    }

    public static void checkParams4(Object url, String context1, Object params, String context2, Object router, String context3, Object errorHandler, String context4) {
        Intrinsics.checkParameterIsNotNull(url, context1);
        Intrinsics.checkParameterIsNotNull(params, context2);
        Intrinsics.checkParameterIsNotNull(router, context3);

        Intrinsics.checkParameterIsNotNull(errorHandler, context4);
    }

    public static void checkParams5(Object url, String context1, Object params, String context2, Object router, String context3, Object errorHandler, String context4, Object urlMacro, String context5) {
        Intrinsics.checkParameterIsNotNull(url, context1);
        Intrinsics.checkParameterIsNotNull(params, context2);
        Intrinsics.checkParameterIsNotNull(router, context3);
        Intrinsics.checkParameterIsNotNull(errorHandler, context4);
        Intrinsics.checkParameterIsNotNull(urlMacro, context5);
    }

    public static void checkParams6(Object uri, String context1, Object params, String context2, Object router, String context3, Object errorHandler, String context4, Object urlMacro, String context5, Object urlParameter, String context6) {
        Intrinsics.checkParameterIsNotNull(uri, context1);
        Intrinsics.checkParameterIsNotNull(params, context2);
        Intrinsics.checkParameterIsNotNull(router, context3);
        Intrinsics.checkParameterIsNotNull(errorHandler, context4);

        Intrinsics.checkParameterIsNotNull(urlMacro, context5);
        Intrinsics.checkParameterIsNotNull(urlParameter, context6);
    }

    /**
     * Same pattern with seven pairs: the first null among param1 to param7 throws, and the pairs
     * after it are not checked.
     */
    public static void checkParams7(Object param1, String context1, Object param2, String context2, Object param3, String context3, Object param4, String context4, Object param5, String context5, Object param6, String context6, Object param7, String context7) {
        Intrinsics.checkParameterIsNotNull(param1, context1);
        Intrinsics.checkParameterIsNotNull(param2, context2);
        Intrinsics.checkParameterIsNotNull(param3, context3);
        Intrinsics.checkParameterIsNotNull(param4, context4);
        Intrinsics.checkParameterIsNotNull(param5, context5);
        Intrinsics.checkParameterIsNotNull(param6, context6);

        Intrinsics.checkParameterIsNotNull(param7, context7);
    }

    public static void checkParams8(Object param1, String context1, Object param2, String context2, Object param3, String context3, Object param4, String context4, Object param5, String context5, Object param6, String context6, Object param7, String context7, Object param8, String context8) {
        Intrinsics.checkParameterIsNotNull(param1, context1);

        Intrinsics.checkParameterIsNotNull(param2, context2);
        Intrinsics.checkParameterIsNotNull(param3, context3);

        Intrinsics.checkParameterIsNotNull(param4, context4);
        Intrinsics.checkParameterIsNotNull(param5, context5);
        Intrinsics.checkParameterIsNotNull(param6, context6);
        Intrinsics.checkParameterIsNotNull(param7, context7);

        Intrinsics.checkParameterIsNotNull(param8, context8);

    }

    public static void checkParams9(Object param1, String context1, Object param2, String context2, Object param3, String context3, Object param4, String context4, Object param5, String context5, Object param6, String context6, Object param7, String context7, Object param8, String context8, Object param9, String context9) {
        Intrinsics.checkParameterIsNotNull(param1, context1);

        Intrinsics.checkParameterIsNotNull(param2, context2);
        Intrinsics.checkParameterIsNotNull(param3, context3);

        Intrinsics.checkParameterIsNotNull(param4, context4);
        Intrinsics.checkParameterIsNotNull(param5, context5);
        Intrinsics.checkParameterIsNotNull(param6, context6);
        Intrinsics.checkParameterIsNotNull(param7, context7);


        Intrinsics.checkParameterIsNotNull(param8, context8);

        Intrinsics.checkParameterIsNotNull(param9, context9);

    }

    /**
     * setException completes the future with an error, so listeners of the future see an
     * OperationCanceledException carrying message.
     */
    public static void notifyCanceled(String message, androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        CameraControl.OperationCanceledException exception = new CameraControl.OperationCanceledException(message);
        completer.setException(exception);

    }

    /**
     * The char and tag stay on the caller's builder after the log call; tag2 is the log tag.
     */
    public static void logErrorWithChar(StringBuilder etw, char c, String tag, String tag2) {
        etw.append(c);
        etw.append(tag);

        String sb2 = etw.toString();

        Log.e(tag2, sb2);

    }

    public static void logDebugWithObject(StringBuilder etw, Object value, String value2) {
        etw.append(value);

        String message = etw.toString();


        Log.d(value2, message);

    }

    public static void appendStringCharString(StringBuilder etw, String tag, char c, String tag2) {
        etw.append(tag);
        etw.append(c);
        etw.append(tag2);

    }

    public static void appendFourStrings(StringBuilder etw, String tag, String tag2, String tag3, String tag4) {
        etw.append(tag);
        etw.append(tag2);
        etw.append(tag3);
        etw.append(tag4);

    }

    /**
     * PaymentCardMapper.formatAmount turns decimal into text, and that text and s are appended
     * with no separator.
     */
    public static void appendDecimal(BigDecimal decimal, StringBuilder etw, String s) {
        String amountStr = PaymentCardMapper.formatAmount(decimal);

        etw.append(amountStr);
        etw.append(s);

    }

    /**
     * index goes into the Selected state with source, and updateState hands that state to
     * viewModel.
     */
    public static void selectRepayment(RepaymentSource source, int index, PeldeRixViewModel viewModel) {
        EarlyRepaymentState.Selected state = new EarlyRepaymentState.Selected(source, index);

        PeldeRixViewModel.updateState(viewModel, state);
    }

    public static void setStringResources(StringResources vm, String title1, String title2, String button1, String button2) {
        vm.getString(title1);
        vm.getString(title2);
        vm.getString(button1);

        vm.getString(button2);

    }

    /**
     * The bar styling runs on dialog only after receiver has been shown.
     */
    public static void showFullscreenDialog(FullscreenDialog receiver, View errorView, boolean willReloadOnBack, Dialog dialog) {
        receiver.setContentView(errorView);
        receiver.setCancelable(willReloadOnBack);
        receiver.show();
        SystemBarStyles.applyTranslucentDarkBars(dialog);
    }

    public static void setAccountSelectorDesign(AccountSelectorView selector) {
        DefaultStyleHolder design = new DefaultStyleHolder();
        selector.setDesign(design);

    }

    public static void setButtonDesign(ButtonView components) {
        ButtonDesign2 design = new ButtonDesign2();
        components.setDesign(design);

    }

    public static void applyPrimaryHeaderDesign(ComponentWithHeaderView header) {
        PrimaryCaptionStyle design = new PrimaryCaptionStyle();
        header.setDesign(design);

    }

    public static void setErrorInfoboxDesign(ErrorInfobox infobox) {
        LightPalette design = new LightPalette();
        infobox.setDesign(design);

    }

    public static void setNavigationToolBarDesign(NavigationToolBar toolbar) {
        LightColorScheme design = new LightColorScheme();
        toolbar.setDesign(design);

    }

    /** dp in pixels for the context's screen. */
    public static int dpToPx(Context context, int dp) {
        return DimensionsKt.dip(context, dp);
    }

    /** pixels in dp for the context's screen. */
    public static int pxToDp(Context context, int px) {
        // The cast truncates: 10 px at density 2.625 is 3.81, which gives 3 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density);
    }

    /** The colour that the theme attribute [attr] of the context's theme holds. */
    /** Sets [drawable] as the view's background. */
    public static void setBackgroundDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /** A plain rounded background: [radius] px corners filled with [fill]. */
    public static Drawable createBackground(float radius, int fill) {
        return ui.kit.core.util.ViewUtils.INSTANCE.createBackground(radius, fill);
    }

    /**
     * resolveAttribute follows references. If the attribute points at a colour resource,
     * resourceId is set and the colour is read through ContextCompat, which gives a colour state
     * list's default colour. A literal colour leaves resourceId at 0 and keeps the colour in data,
     * and an attribute missing from the theme leaves data at 0.
     */
    public static int resolveColorAttr(Context context, int attr) {
        android.util.TypedValue value = new android.util.TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? androidx.core.content.ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    /** A rectangle in [color] with corners rounded by [radius] pixels. */
    public static Drawable buildTint(float radius, int color) {
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    public static void applyBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    /** Leaves early repayment. */
    public static void dismiss(PeldeRixViewModel viewModel) {
        viewModel.dismiss();
    }

    /** Shows early repayment's error; [code] is the bank's answer, when there is one. */
    public static void showError(String code, int kind, PeldeRixViewModel viewModel) {
        viewModel.showError(code);
    }

    /** Gives a screen's toolbar the app's light design. */
    public static void setupToolbar(NavigationToolBar toolbar) {
        setNavigationToolBarDesign(toolbar);
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static boolean isInputEqual(InputView confirmPasswordInput, Object obj) {
        // getText may be null, which String.valueOf turns into "null". areEqual uses equals, so
        // obj must be a String with the same characters; a StringBuilder holding equal text does
        // not match.
        return Intrinsics.areEqual(String.valueOf(confirmPasswordInput.getText()), obj);
    }

    public static int getDimensionFromView(View view, String context1, int dimension16) {
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, context1);
        return DimensionsKt.dip(context, dimension16);
    }

    public static int getDimensionFromFragment(Fragment fragment, String context1, int dimension) {
        androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, context1);
        return DimensionsKt.dip(activity, dimension);
    }

    public static Context getGroupContextWithResources(ViewGroup group, String context1, String tag, String tag2) {
        Intrinsics.checkNotNullParameter(group, context1);
        Context context = group.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, tag);
        Intrinsics.checkNotNullParameter(context, tag2);
        return context;
    }

    public static Context getHeaderContext(ComponentWithHeaderView header, Object title, String context1, String tag, String tag2) {
        header.setDesign(new SingleLineCaptionStyle());
        Intrinsics.checkNotNullParameter(title, context1);
        Context context = header.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, tag);
        Intrinsics.checkNotNullParameter(context, tag2);
        return context;
    }

    /**
     * componentsContainer goes inside headerView, container becomes its component, and valueView
     * is added to componentsContainer2; headerView's live params are returned.
     */
    public static ViewGroup.LayoutParams addHeaderAndGetParams(ComponentWithHeaderView headerView, String headerContext, Object component, String componentContext, View componentsContainer, View container, ViewGroup componentsContainer2, String valueContext, Object value, String valueContext2, View valueView) {
        Intrinsics.checkNotNullParameter(headerView, headerContext);

        Intrinsics.checkNotNullParameter(component, componentContext);

        headerView.addView(componentsContainer);
        headerView.setComponent(container);
        Intrinsics.checkNotNullParameter(componentsContainer2, valueContext);

        Intrinsics.checkNotNullParameter(value, valueContext2);

        componentsContainer2.addView(valueView);
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        return params;
    }

    /**
     * Like applyTextAndAddLinearParams without gravity, but the new params are ConstraintLayout
     * ones with no constraints set yet.
     */
    public static ConstraintLayout.LayoutParams applyTextAndConstraintParams(TextView textView, String context1, int colorRes, Object textValue, String context2, ViewGroup viewGroup, String context3, Object view, String context4, View actionView, int width, int height) {
        Context ctx = textView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(ctx, context1);
        int color = DimensionsKt.colorAttr(ctx, colorRes);

        Intrinsics.checkNotNullParameter(textValue, context2);
        textView.setTextColor(color);


        Intrinsics.checkNotNullParameter(viewGroup, context3);

        Intrinsics.checkNotNullParameter(view, context4);
        viewGroup.addView(actionView);

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width, height);
        return params;
    }

    /**
     * The store lives as long as the back stack entry, and the models in it are cleared when the
     * entry is popped.
     */
    public static ViewModelStore getViewModelStore(androidx.navigation.NavBackStackEntry parentBackStackEntry, String context1, String context2) {
        Intrinsics.checkExpressionValueIsNotNull(parentBackStackEntry, context1);
        ViewModelStore viewModelStore = parentBackStackEntry.getViewModelStore();

        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, context2);

        return viewModelStore;
    }

    public static Object getHelperCallbackFirst(Object owner, String context1, Object value) {
        // The _FrameLayout constructor takes a Context, so value must be one; the layout is new
        // and has no parent.
        Function1 ankoHelperCallback1 = (Function1<Context, _FrameLayout>) _FrameLayout::new;

        Intrinsics.checkNotNullParameter(owner, context1);
        return ankoHelperCallback1.invoke(value);
    }

    public static String concatObjectAndString(Object value, String suffix) {
        return value + suffix;
    }

    public static String concatStrings(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    public static String appendObjectAndString(StringBuilder methodName, Object value, String path) {
        methodName.append(value);
        methodName.append(path);
        return methodName.toString();
    }

    public static String appendAndCheckString(StringBuilder methodName, String path, String msg) {
        methodName.append(path);
        String result = methodName.toString();

        Intrinsics.checkNotNullExpressionValue(result, msg);
        return result;
    }

    public static String appendTwoAndCheck(StringBuilder methodName, String key, String methodName2, String value) {
        methodName.append(key);
        methodName.append(methodName2);
        String result = methodName.toString();
        Intrinsics.checkNotNullExpressionValue(result, value);

        return result;
    }

    /**
     * Returns the builder, not a String, so the caller can keep appending.
     */
    public static StringBuilder newStringBuilderPair(String prefix, String item) {
        return new StringBuilder().append(prefix).append(item);
    }

    // Always throws; the built string is discarded
    public static void throwIllegalState(String methodName) {
        StringBuilder methodName2 = new StringBuilder();
        methodName2.append(methodName);

        // Intrinsics.throwNpe throws a NullPointerException, so the throw after it is never
        // reached.
        Intrinsics.throwNpe();
        throw null;
    }

    public static void logInfo(String tag, int value, String logtag) {
        // The message is tag followed by value's digits; "count=" and 3 give "count=3".
        HMSLog.i(logtag, tag + value);

    }

    public static void logVerbose(String tag, Object logtag, String logtag2) {
        // logtag is the end of the message and logtag2 is the real log tag.
        Log.v(logtag2, tag + logtag);

    }

    public static void setButtonDesignPrimary(ButtonView buttonToUpdate) {
        ButtonDesignPrimary design = new ButtonDesignPrimary();
        buttonToUpdate.setDesign(design);

    }

    public static int getSizeFromView(View view, String context1, int dimension150) {
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, context1);
        return context.getResources().getDimensionPixelSize(dimension150);
    }

    public static int getColorFromFragment(Fragment fragment, String context1, int colorRes) {
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, context1);
        return DimensionsKt.colorAttr(context, colorRes);
    }

    public static androidx.work.impl.WorkManagerImpl getAppSettings(String context1) {
        // Built from the application instance, so the result is the one WorkManager for the whole
        // process, not one tied to a screen.
        androidx.work.impl.WorkManagerImpl appSettings = androidx.work.impl.WorkManagerImpl.getInstance(App.getInstance());

        Intrinsics.checkNotNullExpressionValue(appSettings, context1);
        return appSettings;
    }

    public static Object getHelperCallbackSecond(Object owner, String context1, Object value) {
        Function1 ankoHelperCallback2 = (Function1<Context, _LinearLayout>) _LinearLayout::new;

        Intrinsics.checkNotNullParameter(owner, context1);
        return ankoHelperCallback2.invoke(value);
    }

    public static String concatStringIntString(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatStringObjectString(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatTwoStrings(String methodName, String methodName2) {
        return methodName + methodName2;
    }


    public static Integer getColorResourceValue(View view, String context1, int colorRes) {
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, context1);
        return DimensionsKt.colorAttr(context, colorRes);
    }

    public static Object getHelperCallbackThird(Object owner, String context1, Object value) {
        Function1 ankoHelperCallback3 = (Function1<Context, _RelativeLayout>) _RelativeLayout::new;

        Intrinsics.checkNotNullParameter(owner, context1);
        return ankoHelperCallback3.invoke(value);
    }

    /**
     * A random version 4 UUID as 36 characters with hyphens, new on each call.
     */
    public static String randomUuid(String tag) {
        String id = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(id, tag);
        return id;
    }

    public static Object getViewManagerCallback(Object owner, String context1, Object value) {
        Function1 viewManagerCallback = (Function1<Context, org.jetbrains.anko.constraint.layout._ConstraintLayout>) org.jetbrains.anko.constraint.layout._ConstraintLayout::new;

        Intrinsics.checkNotNullParameter(owner, context1);

        return viewManagerCallback.invoke(value);
    }


    /** The colour the context's theme gives the attribute. */
    public static int themeColor(Context context, int attr) {
        return viewutil.ColorsKt.resolveColor(context, attr);
    }

    public static int dp(Context context, int value) {
        return viewutil.DimensionsKt.dp(context, value);
    }

    /** A plain shape, set up by init; the products list draws its dividers with it. */
    public static android.graphics.drawable.GradientDrawable shape(Function1<? super android.graphics.drawable.GradientDrawable, kotlin.Unit> init) {
        // init runs on the new shape before it is returned, so all its settings are in place when
        // the caller gets it.
        android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
        init.invoke(shape);
        return shape;
    }

    /** A divider's thickness: the shape is as high as its stroke is wide. */
    public static void setStrokeWidth(android.graphics.drawable.GradientDrawable shape, int width) {
        // Width −1 leaves the intrinsic width unset, so the shape spans whatever width it gets,
        // and width becomes the shape's intrinsic height.
        shape.setSize(-1, width);
    }

    public static void setStrokeColor(android.graphics.drawable.GradientDrawable shape, int color) {
        // Sets the shape's fill colour; no stroke is drawn.
        shape.setColor(color);
    }

    public static android.graphics.drawable.InsetDrawable inset(Drawable drawable, int left, int top, int right, int bottom) {
        // Each inset is in pixels and moves the drawable in from that side of its bounds.
        return new android.graphics.drawable.InsetDrawable(drawable, left, top, right, bottom);
    }

    /** Appends the text as a link that the span opens. */
    public static android.text.SpannableStringBuilder appendLink(android.text.SpannableStringBuilder builder, CharSequence text, Object span) {
        // start is read before appending. For example, "Read " (length 5) plus "terms" puts the
        // span over 5 to 10, and EXCLUSIVE_EXCLUSIVE keeps text later typed at either edge outside
        // the span.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(span, start, builder.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static int roundToInt(float value) {
        // Rounds halves up: 2.5 gives 3, −2.5 gives −2, and NaN gives 0.
        return Math.round(value);
    }

    /** Hides the soft keyboard from the activity's focused view (or its window). */
    public static void hideKeyboard(android.app.Activity activity) {
        ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.KeyboardExtensions.hideKeyboardOf(activity);
    }

    /** Hides the soft keyboard shown for the view's window. */
    public static void hideKeyboard(View view) {
        ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.KeyboardExtensions.hideKeyboardOf(view);
    }

    public static void hideSoftKeyboard(android.app.Activity activity) {
        // Same as hideKeyboard(Activity), as is hideActivityKeyboard.
        hideKeyboard(activity);
    }

    public static void hideActivityKeyboard(android.app.Activity activity) {
        hideKeyboard(activity);
    }

    /** Fades a dialog's window in; null when the dialog has no window. */
    public static ObjectAnimator dialogAnimator(Dialog dialog) {
        Window window = dialog.getWindow();
        // Unlike fadeIn, no interpolator is set, which leaves ValueAnimator's default, itself
        // accelerate-decelerate; the animator is not started.
        return window == null ? null : ObjectAnimator.ofFloat(window.getDecorView(), View.ALPHA, 0f, 1f);
    }

    /** Focuses the view and shows the soft keyboard for it. */
    public static void showKeyboard(View view) {
        // Focus comes first because showSoftInput acts only for the view that has the input focus;
        // SHOW_IMPLICIT lets the system decline if the user did not ask for input.
        view.requestFocus();
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no InputMethodManager, nothing is shown and no error is raised.
        if (manager != null) manager.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
    }

    public static void focusInput(View view) {
        showKeyboard(view);
    }

    /** Shows the soft keyboard for whatever view has the focus. */
    public static void showKeyboard(Context context) {
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the state: it shows the keyboard when hidden and hides it when
        // shown, so a second call closes it.
        if (manager != null) manager.toggleSoftInput(android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /** VISIBLE when visible, else GONE. */
    /** Loads the picture at url into view through loader. */
    public static void loadImage(app.cards.mapping.ImageLoaderImpl loader, ImageView view, String url) {
        loader.loadImage(view, url);
    }

    public static void setVisible(View view, boolean visible) {
        // GONE gives up the view's space in the layout, unlike INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The amount as the app shows money, with the currency's sign when a code is given. */
    public static String formatAmount(BigDecimal amount, String currency) {
        return AmountsKt.formatAmount(amount, currency);
    }

    public static String format(String format, Object... args) {
        // Varargs form of formatTemplate, with the same default locale and the same failure on
        // missing arguments.
        return String.format(format, args);
    }

    public static void navigate(androidx.navigation.NavController navController, int destId, Bundle args, androidx.navigation.NavOptions navOptions) {
        // navigate throws IllegalArgumentException when destId is unknown to this NavController
        // from the current destination.
        navController.navigate(destId, args, navOptions);
    }

    /** Runs the navigation action with the navigation of the context's first started screen. */
    public static void navigate(ru.teltarel.mbdg.android.navigation.ScreenNavigationContext<Fragment> navContext, Function1<? super androidx.navigation.NavController, kotlin.Unit> action) {
        app.navigation.NavigationContextsKt.navigate(navContext, action);
    }

    /** Runs the action with the context's first started screen, or once one starts. */
    public static void runWithContext(ru.teltarel.mbdg.android.navigation.ScreenNavigationContext<Fragment> navContext, Function1<? super Fragment, kotlin.Unit> action) {
        navContext.runWhenStarted(action);
    }

    public static android.graphics.drawable.Drawable getDrawable(View view, int id) {
        return androidx.core.content.ContextCompat.getDrawable(view.getContext(), id);
    }

    /** The colour that the context's theme gives the attribute. */
    public static int resolveColor(Context context, int attr) {
        return viewutil.ColorsKt.resolveColor(context, attr);
    }

    public static int dip(Context context, int value) {
        return DimensionsKt.dip(context, value);
    }

    /** Gives the shape the height [height] in pixels, keeping its width. */
    public static void setHeight(android.graphics.drawable.GradientDrawable drawable, int height) {
        // getIntrinsicWidth is −1 when no width was set, and passing it back keeps the width
        // unset.
        drawable.setSize(drawable.getIntrinsicWidth(), height);
    }

    public static void setFillColor(android.graphics.drawable.GradientDrawable drawable, int color) {
        drawable.setColor(color);
    }

    public static View inflate(Context context, int layoutRes) {
        // With a null root, the layout's own layout_ attributes are not turned into params, and
        // the view comes back without a parent.
        return LayoutInflater.from(context).inflate(layoutRes, null, false);
    }

    public static View inflateLayout(Context context, int layoutRes) {
        return inflate(context, layoutRes);
    }

    /** Keeps the view's content clear of the status bar: the top inset becomes its top padding. */
    public static void applyInsets(View view) {
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            // The top inset replaces the view's top padding instead of adding to it, so repeated
            // dispatches do not stack, but the top padding set before is lost. The insets are
            // returned unconsumed, so child views still get them.
            v.setPadding(v.getPaddingLeft(), insets.getSystemWindowInsetTop(), v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });
        // requestApplyInsets asks for a new dispatch, so the listener runs even if insets were
        // already handed out before it was set.
        androidx.core.view.ViewCompat.requestApplyInsets(view);
    }

    /** Brings back the window's default keyboard handling: the content resizes above the keyboard. */
    public static void resetWindowSettings(android.app.Activity activity) {
        // The same call as adjustWindow, and it too replaces the whole soft input mode.
        activity.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /** The colour that the context's theme gives the attribute. */
    public static int attrColor(Context context, int attr) {
        return DimensionsKt.colorAttr(context, attr);
    }

    public static int getColorFromAttr(Context context, int attr) {
        return attrColor(context, attr);
    }

    /** Fades the shown dialog's window in; null when it has no window yet. */
    public static android.animation.Animator fadeIn(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) return null;
        ObjectAnimator animator = ObjectAnimator.ofFloat(window.getDecorView(), View.ALPHA, 0f, 1f);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }

    public static android.animation.Animator createDialogAnimator(Dialog dialog) {
        // createDialogAnimator, createAnimator, createAppearanceAnimator, createShowAnimator and
        // animateDialog all return fadeIn's result, null included.
        return fadeIn(dialog);
    }

    public static android.animation.Animator createAnimator(Dialog dialog) {
        return fadeIn(dialog);
    }

    public static android.animation.Animator createAppearanceAnimator(Dialog dialog) {
        return fadeIn(dialog);
    }

    public static android.animation.Animator createShowAnimator(Dialog dialog) {
        return fadeIn(dialog);
    }

    public static android.animation.Animator animateDialog(Dialog dialog) {
        return fadeIn(dialog);
    }

    /** Hands the diff's changes to the binder's section of its adapter. */
    public static void dispatchUpdates(DiffUtil.DiffResult result, app.common.binder.DataBinder<?> binder) {
        result.dispatchUpdatesTo(new app.common.binder.BinderUpdateCallback<>(binder));
    }

    /** Throws unless called on the main thread. */
    public static void checkMainThread() {
        // myLooper is null on a thread that never prepared a looper, which also fails the
        // comparison and throws.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) throw new IllegalStateException("Must be called on the main thread");
    }

    public static void ensureMainThread() {
        checkMainThread();
    }

    public static void checkArgument(boolean value, String message) {
        if (!value) throw new IllegalArgumentException(message);
    }

    public static void navigate(androidx.navigation.NavController navController, int destId, Bundle args, androidx.navigation.NavOptions.Builder navOptions) {
        // The options are built on each call, so one builder can be reused and changed between
        // calls.
        navController.navigate(destId, args, navOptions.build());
    }

    /** Shows the error's text in a long toast. */
    public static void showError(Context context, String message) {
        // LENGTH_LONG; showToast is the same with LENGTH_SHORT.
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** The picture the file holds, or null when it holds none. */
    public static android.graphics.Bitmap loadBitmap(java.io.File file, Context context) {
        // decodeFile returns null when the file is missing or is not a decodable image, and
        // otherwise decodes the picture at full size.
        return android.graphics.BitmapFactory.decodeFile(file.getPath());
    }

    /** The picture the file holds, scaled to the given size where one is given. */
    public static android.graphics.Bitmap loadBitmap(java.io.File file, Context context, Float width, Float height) {
        android.graphics.Bitmap bitmap = loadBitmap(file, context);
        // A null from decoding is passed straight back, and scaling needs both sizes.
        if (bitmap == null || width == null || height == null) return bitmap;
        // Each size is rounded, so 47.6 gives 48. The aspect ratio is not kept, and filtering is
        // on for smoother scaling.
        return android.graphics.Bitmap.createScaledBitmap(bitmap, Math.round(width), Math.round(height), true);
    }

    /** The bitmap's centre cut to a circle. */
    public static android.graphics.Bitmap circleCrop(android.graphics.Bitmap source) {
        // The side of the square is the shorter edge, so a 300×200 bitmap gives 200.
        int size = Math.min(source.getWidth(), source.getHeight());
        android.graphics.Bitmap result = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(result);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // SRC_IN keeps source pixels only where the circle was drawn, which removes everything
        // outside it.
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        // The offsets centre the source: a 300×200 bitmap is drawn at (−50, 0), so 50 pixels are
        // cut from each side.
        canvas.drawBitmap(source, (size - source.getWidth()) / 2f, (size - source.getHeight()) / 2f, paint);
        return result;
    }

    /** The look of a card's picture: greyed out unless the card is active, else by its kind. */
    public static app.finance.products.ui.style.CardStyle cardStyle(
            ru.teltarel.mbdg.android.datasource.models.CardType type,
            ru.teltarel.mbdg.android.datasource.models.CardStatus status) {
        // Checked first, so any status but ACTIVE, null included, gives BLOCKED whatever the type.
        if (status != ru.teltarel.mbdg.android.datasource.models.CardStatus.ACTIVE) {
            return app.finance.products.ui.style.CardStyle.BLOCKED;
        }
        // A null type throws NullPointerException here, and every type not listed falls to DEBIT.
        switch (type) {
            case CREDIT: return app.finance.products.ui.style.CardStyle.CREDIT;
            case DIGITAL_DEBIT: return app.finance.products.ui.style.CardStyle.DIGITAL_DEBIT;
            case DIGITAL_CREDIT: return app.finance.products.ui.style.CardStyle.DIGITAL_CREDIT;
            default: return app.finance.products.ui.style.CardStyle.DEBIT;
        }
    }

    /** The look of [card]'s picture. */
    public static app.finance.products.ui.style.CardStyle cardStyle(app.finance.model.Card card) {
        return cardStyle(card.getType(), card.getStatus());
    }

    /** An account's or card's balance with its currency, as the screens show amounts. */
    public static String formatBalance(BigDecimal balance, String currency) {
        return AmountsKt.formatAmount(balance, currency);
    }

    /** A card's number as the bank gives it (already masked), or nothing. */
    public static CharSequence formatCardNumber(String cardNumber) {
        // The number comes back unchanged; only null is replaced by an empty string.
        return cardNumber != null ? cardNumber : "";
    }

    /** The logo of [card]'s payment system in the colours of its picture. */
    public static Drawable paymentsDrawable(Context context, app.finance.model.Card card, boolean small) {
        // Goes through cardStyle(card), so a card that is not active gets its logo in the BLOCKED
        // style.
        return CardDesignsKt.getPaymentsDrawable(context, cardStyle(card), card.getPaymentSystem(), small);
    }

    /** Paints [view]'s card in [style]'s colours; one that cannot be changed shows no arrow. */
    public static void applyCardSelector(ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView view,
            app.finance.products.ui.style.CardStyle style, boolean light, boolean selectable) {
        view.setCardDesign(CardDesignsKt.toDesign(style, light));
        // With selectable true the icon is left as it is, so this never brings back an icon
        // removed by an earlier call on the same view.
        if (!selectable) view.setRightIcon(null);
    }

    /** The fade-in of a shown dialog (the two values and the mask are those of the call with its defaults). */
    public static android.animation.Animator fadeAnimator(Dialog dialog, int from, long duration, int mask) {
        return app.config.stories.shared.ui.views.extensions.DialogAnimatorKt.createDialogAnimator(dialog);
    }

    /** A toolbar's single context button showing [icon]. */
    public static java.util.List<ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar.ContextMenuItem> toolBarButtons(Drawable icon) {
        return ru.teltarel.mbdg.rbmk.components.navigationtoolbar.ToolBarButtonsKt.toToolBarButtons(icon);
    }

    /** Runs a navigation command, such as a product page's history search, from the first started screen of [context]. */
    public static void sendEvent(ScreenNavigationContext<Fragment> context, Function1<NavController, Unit> event) {
        NavigationContextActionsKt.runNavigation(context, event);
    }

    /**
     * Runs a call of the chat's bank side for the given context; a failure of the bank's API
     * (an error answer or a lost connection) reaches the caller as the chat's remote error (the
     * cause of the unchecked exception thrown).
     */
    public static <T> T interceptErrors(app.chat.remote.ChatSourceBase context, kotlin.jvm.functions.Function0<T> call) {
        try {
            // Errors that are not Exceptions, such as OutOfMemoryError, are not caught and pass
            // through unchanged.
            return call.invoke();
        } catch (Exception e) {
            if (e instanceof ru.teltarel.mbdg.android.network_sdk.ErrorResultException || e instanceof ru.teltarel.mbdg.android.network_sdk.NetworkException) {
                // A null message becomes the text "null", and the original exception is kept as
                // the cause inside the chat exception.
                throw new RuntimeException(new ru.teltarel.android.chat.client.adapter.RbRemoteException(String.valueOf(e.getMessage()), e));
            }
            // Other exceptions are rethrown unchanged. Java allows this without a throws clause
            // because the try block can throw only unchecked exceptions.
            throw e;
        }
    }

    /** The chat's reading of the bank's error answer. */
    public static app.chat.model.ErrorResponse toErrorResponse(ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto error) {
        // A null code becomes the text "null" and a null status becomes 0; error itself must not
        // be null.
        return new app.chat.model.ErrorResponse(String.valueOf(error.getCode()), error.getStatus() == null ? 0 : error.getStatus(), error.getId(), error.getMessage(),
                null);
    }

    /** Opens [destinationId] (an SBP screen) from [navController]. */
    public static void navigateTo(NavController navController, int destinationId) {
        navController.navigate(destinationId);
    }

    /** Opens [destinationId] with [args] and the options being built in [options]. */
    public static void navigateTo(NavController navController, int destinationId, Bundle args, androidx.navigation.NavOptions.Builder options) {
        navController.navigate(destinationId, args, options.build());
    }

    /** A downloaded image [file] decoded at most twice the size of a 48dp logo, or null when it is no image. */
    public static android.graphics.Bitmap decodeSampled(java.io.File file, Context context) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(file.getPath(), options);
        // 96 dp in pixels, for example 192 at density 2.
        int size = DimensionsKt.dip(context, 96);
        options.inSampleSize = 1;
        // Doubles inSampleSize while both sides would still be at least size after the next
        // halving. A 1000×800 image at size 192 goes 1 → 2 (500×400) → 4 (250×200) and stops,
        // since 125 is under 192. A file that is not an image leaves outWidth and outHeight at −1,
        // so the loop does not run.
        while (options.outWidth / (options.inSampleSize * 2) >= size && options.outHeight / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // The second pass decodes with the chosen sample size, giving 250×200 in the example, or
        // null for a file that is not an image.
        return android.graphics.BitmapFactory.decodeFile(file.getPath(), options);
    }

    /** [bitmap] cut to a circle. */
    public static android.graphics.Bitmap makeRounded(android.graphics.Bitmap bitmap) {
        // Same crop as circleCrop: the shorter edge sets the square, and the source is centred in
        // it.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        android.graphics.Bitmap output = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(output);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
        return output;
    }

    /** Loads the accounts anew from the bank: the finances, then the cards and the allowed actions, as the home screen does. */
    public static void refreshAccounts() {
        // REPLACE cancels any unfinished chain under MainScreen.WORK before this one starts. Each
        // then-step waits for the one before it to succeed, so if FinancesWork fails, CardsWork
        // and ActionsWork fail with it.
        androidx.work.WorkManager.getInstance(App.getInstance())
            .beginUniqueWork(ru.teltarel.mbdg.android.userstories.authorized.mainstory.main.MainScreen.WORK, androidx.work.ExistingWorkPolicy.REPLACE,
                androidx.work.OneTimeWorkRequest.from(ru.teltarel.mbdg.android.works.works.finance.FinancesWork.class))
            .then(androidx.work.OneTimeWorkRequest.from(ru.teltarel.mbdg.android.works.works.CardsWork.class))
            .then(androidx.work.OneTimeWorkRequest.from(ru.teltarel.mbdg.android.works.works.ActionsWork.class))
            .enqueue();
    }

    /** The innermost cause of [throwable]. */
    public static Throwable rootCause(Throwable throwable) {
        return app.errors.ApiErrorsKt.asApiError(throwable);
    }

    /** An error's message as the audit records it. */
    public static String formatMessage(String message) {
        return app.errors.ApiErrorsKt.formatMessage(message);
    }

    /** Opens the nested graph [nestedGraph] of [current] at [nestedStart] in place of its own start. */
    public static void navigateToNested(androidx.navigation.NavController navController, int current, int nestedGraph, int nestedStart,
                                        android.os.Bundle args, androidx.navigation.NavOptions navOptions) {
        androidx.navigation.NavGraph root = navController.getGraph();
        // When current is the root graph's own id, the root is used, and otherwise findNode looks
        // current up. A missing id gives null and a NullPointerException on the next line, and the
        // cast fails if current is a plain destination.
        androidx.navigation.NavGraph parent = root.getId() == current ? root : (androidx.navigation.NavGraph) root.findNode(current);
        ((androidx.navigation.NavGraph) parent.findNode(nestedGraph)).setStartDestination(nestedStart);
        // setStartDestination changes the graph held by navController, so later navigations to
        // nestedGraph also open at nestedStart.
        navController.navigate(nestedGraph, args, navOptions);
    }

    /** The unique work that sends the notifications' marks and fetches them anew (NotificationsWork). */
    public static final String NOTIFICATIONS_WORK = "notifications_work";

    /** Queues NotificationsWork: the notifications of [ids] (none when null) are marked read at the bank, then all are fetched and stored. */
    public static void scheduleReadNotifications(java.util.List<String> ids) {
        // With null ids no key is added, so the work gets no read_status_arg at all rather than an
        // empty array.
        androidx.work.Data.Builder data = new androidx.work.Data.Builder();
        if (ids != null) data.putStringArray("read_status_arg", ids.toArray(new String[0]));
        // APPEND_OR_REPLACE adds this work after any unfinished work under the same name. If that
        // earlier work failed or was cancelled, it is dropped and this work starts a new chain.
        androidx.work.WorkManager.getInstance(App.getInstance()).enqueueUniqueWork(NOTIFICATIONS_WORK, androidx.work.ExistingWorkPolicy.APPEND_OR_REPLACE,
            new androidx.work.OneTimeWorkRequest.Builder(ru.teltarel.mbdg.android.works.works.NotificationsWork.class).setInputData(data.build()).build());
    }

    /** Marks the template [id] as the one just saved ([delay] ms on, TemplatesNotifyWork): the transfers hub shows it first. */
    public static void notifyTemplateChanged(long delay, String id) {
        // A plain enqueue, not unique work: two quick calls produce two works, each starting delay
        // ms after its own call.
        androidx.work.WorkManager.getInstance(App.getInstance()).enqueue(new androidx.work.OneTimeWorkRequest.Builder(ru.teltarel.mbdg.android.works.works.TemplatesNotifyWork.class)
            .setInitialDelay(delay, java.util.concurrent.TimeUnit.MILLISECONDS).setInputData(new androidx.work.Data.Builder().putString("id", id).build()).build());
    }

    /** Tells the app's open screens, by a local broadcast "accounts", that the accounts changed. */
    public static void notifyAccountsChanged() {
        // LocalBroadcastManager delivers only inside this process, to receivers registered with it
        // for the action "accounts", and delivers later on the main thread, not during this call.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(new android.content.Intent("accounts"));
    }

    /** Hands [target] to [action]. */
    public static <T> void submit(T target, Function1<? super T, kotlin.Unit> action) {
        // Runs at once on the calling thread, like subscribe.
        action.invoke(target);
    }
}
