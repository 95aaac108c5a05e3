/*
 * Runs a unit-conversion screen. Choosing a category refills the input and output unit spinners.
 * Typing a number, or changing any spinner, passes the remembered category and both selected unit
 * labels to convert. convert dispatches on those labels to chained calls on nested classes of k
 * and writes the resulting double into the output field. Views are fetched once and kept in
 * findCachedView's map. Around this sit a banner and an interstitial ad, a keyboard listener that
 * hides an included layout, and a back-press dialog whose buttons either finish the activity or
 * start an in-app purchase.
 */
package com.soltaren.supertools.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.brararix.time.k;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.soltaren.supertools.AppResources.IdResources;
import com.soltaren.supertools.util.AdUtils;
import com.soltaren.supertools.util.UnitNames;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * One instance is the listener for everything on the screen: the input field's text, all three
 * spinners, keyboard visibility, both dialog buttons and billing events. Callbacks shared by
 * several sources tell them apart by data in the event itself. onItemSelected uses the parent
 * view's id and onClick uses the dialog's tag. A new spinner or dialog wired to this object needs
 * a distinct id or tag, or it will be handled as one of the existing ones.
 */
public final class UnitsConversionActivity
        extends BaseActivity
        implements TextWatcher, AdapterView.OnItemSelectedListener, KeyboardVisibilityEventListener, MaterialDialog.SingleButtonCallback, BillingProcessor.IBillingHandler {

    /**
     * Scientific pattern used only when a result's plain text is longer than ten characters: one
     * integer digit, two fraction digits and an exponent of at least two digits. onCreate sets
     * CEILING rounding, so 1234567.891 prints as 1.24E06. Because CEILING rounds toward positive
     * infinity, -1234567.891 prints as -1.23E06, not -1.24E06.
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("0.00E00");
    /**
     * String-array resources of unit labels, indexed by the category spinner's row id, which for
     * an ArrayAdapter is the row position. Entry n must therefore belong to the n-th label in
     * R.array.array_categories, and the order here is temperature, area, length and so on. A
     * category list with an eleventh row would index past these ten entries and throw
     * ArrayIndexOutOfBoundsException.
     */
    private final Integer[] categoryArrayIds = {
            R.array.array_temperature,
            R.array.array_area,
            R.array.array_length,
            R.array.array_pressure,
            R.array.array_frequency,
            R.array.array_speed,
            R.array.array_mass,
            R.array.array_plane_angle,
            R.array.array_energy,
            R.array.array_time
    };
    /**
     * Holds whichever adapter populateSpinner built last. Each call replaces it, so after a
     * category selection it refers to the output spinner's adapter and not to the others.
     */
    private ArrayAdapter<String> adapter;

    /**
     * Exact label of the chosen category, read from the category spinner's selected row and
     * matched by convert against case labels such as "Length". It stays null until the first
     * category selection callback. If a valid number is converted before that, onTextChanged or
     * onItemSelected throws NullPointerException through Intrinsics.throwNpe.
     */
    private String selectedCategory;

    // In-app billing library handler
    private BillingProcessor bp;
    /**
     * Interstitial shared by the back-press flow, the ad image's click handler and the listener
     * set in onCreate. onCreate stores what loadInterstitialAd returns, and the close handler in
     * onBackPressed swaps in a fresh one. The handlers read this field at event time instead of
     * keeping their own reference, so they follow the swap.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Lazy view cache keyed by the boxed view id. It is created on the first findCachedView call
     * and, being private and never cleared here, lasts as long as the activity.
     */
    private HashMap _$_findViewCache;

    /**
     * Left empty because onTextChanged already receives the whole new text and does the
     * conversion; nothing has to react after the edit is applied.
     */
    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * No work waits for billing to initialize. The only purchase request is made from the dialog's
     * positive button in onClick.
     */
    @Override
    public void onBillingInitialized() {

    }

    // Hides the included layout when true, shows it otherwise
    @Override
    public void onVisibilityChanged(boolean isEnabled) {
        // One local is reused by both branches. The early return keeps the show step from running
        // right after the hide.
        View include;
        // isEnabled is the keyboard-open flag delivered by KeyboardVisibilityEvent, which onCreate
        // registers for this activity.
        if (isEnabled) {
            include = findCachedView(IdResources.include);
            Intrinsics.checkExpressionValueIsNotNull(include, "include");
            // 8 is View.GONE, so the included layout also gives up its layout space instead of
            // only turning invisible.
            include.setVisibility(8);
            return;
        }
        // Keyboard closed: the same view is fetched again, now a cache hit, and restored.
        include = findCachedView(IdResources.include);
        Intrinsics.checkExpressionValueIsNotNull(include, "include");
        // 0 is View.VISIBLE.
        include.setVisibility(0);
    }

    /**
     * Not used: the conversion depends only on the text after the change, which onTextChanged
     * receives.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Returns the view for an id and calls findViewById only on a cache miss. A null lookup result
     * is still stored, but get returns null for it again, so an id absent from the layout is
     * searched for on every call rather than remembered as missing. Callers guard each result with
     * an Intrinsics check or a direct cast.
     */
    public View findCachedView(int id) {
        // Created on the first lookup rather than at construction.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        // Ids are boxed with Integer.valueOf so the raw HashMap stores and finds them by Integer
        // equality.
        View cachedView = (View) _$_findViewCache.get(Integer.valueOf(id));
        View view = cachedView;
        // Only a miss walks the view tree. Handlers that run often, such as onTextChanged on every
        // keystroke, then cost one map read per view.
        if (cachedView == null) {
            view = findViewById(id);
            _$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Layout for this screen. onCreate passes it straight to setContentView, and every id fetched
     * through findCachedView has to exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_units_conversion;
    }

    /**
     * Handles both buttons of the dialog built by buildRemoveAdsDialog, which registers this
     * object through onPositive and onNegative. Both arguments are checked first, and the method
     * throws if either is null.
     */
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        Intrinsics.checkParameterIsNotNull(which, "which");
        // Acts only for the dialog tagged "compass", the tag buildRemoveAdsDialog sets. A dialog
        // with any other tag, or a neutral button, falls through with no action.
        if (Intrinsics.areEqual(dialog.getTag(), "compass")) {
            switch (which) {
                // No closes the screen. Among the paths here this is the only one that finishes
                // the activity, because onBackPressed never calls super.
                case NEGATIVE:
                    finish();
                    break;
                // Yes starts the in-app purchase for the product id held in string resources. The
                // activity stays open, and onProductPurchased does nothing with the outcome.
                case POSITIVE:
                    bp.purchase((Activity) this, getString(R.string.in_app_billing_product_id));
                    break;
            }
        }
    }

    /**
     * Replaces the default back behavior, because super.onBackPressed is never called. If an
     * interstitial is ready, the back press shows it and opens the remove-ads dialog after it
     * closes. If no ad is ready, the dialog opens at once. Either way the dialog's No button is
     * what finishes the screen.
     */
    @Override
    public void onBackPressed() {
        // isLoaded picks the path. An ad that is still loading counts as not loaded, so the dialog
        // appears immediately.
        if (this.mInterstitialAd.isLoaded()) {
            this.mInterstitialAd.show();
            // This listener takes the place of the one onCreate set on the same ad object. Its
            // close handler loads a new ad into the field and only then opens the dialog, so the
            // dialog follows the ad.
            this.mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // The field now holds whatever loadInterstitialAd returns, so the next back
                    // press or image tap checks that object's isLoaded.
                    mInterstitialAd = loadInterstitialAd();
                    buildRemoveAdsDialog();
                }
            });
            return;
        }
        // Debug log for the path where no interstitial is ready. The dialog still opens right
        // after.
        Log.d("TAG", "The interstitial wasn't loaded yet.");
        buildRemoveAdsDialog();
    }

    /**
     * Sets up the screen in this order: layout, ads, number formatting, billing, the keyboard
     * listener, spinner and text listeners, the category list, then the ad image. The layout has
     * to be set before any findCachedView call, because the lookups search the content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        loadBannerAd();
        // loadBannerAd and loadInterstitialAd come from BaseActivity. The returned interstitial
        // goes into the field that the back-press flow, the image tap and the listener below all
        // read.
        this.mInterstitialAd = loadInterstitialAd();
        // Rounding is set before any conversion can run. The text and spinner listeners are
        // attached only later in this method, so the first formatted result already uses CEILING.
        this.decimalFormat.setRoundingMode(RoundingMode.CEILING);
        // Billing client built with the license-key string resource and this activity as
        // IBillingHandler, so the callbacks in this class receive its events. onClick uses this
        // field when Yes is pressed.
        this.bp = new BillingProcessor((Context) this, getString(R.string.in_app_billing_key), (BillingProcessor.IBillingHandler) this);
        // Registers onVisibilityChanged for keyboard open and close events on this activity.
        KeyboardVisibilityEvent.setEventListener((Activity) this, (KeyboardVisibilityEventListener) this);
        // All three spinners report to the same onItemSelected. The Intrinsics check throws,
        // naming the view, if the layout lacks it, instead of failing later at
        // setOnItemSelectedListener.
        Object widget = (Spinner) findCachedView(IdResources.spinner_category);
        Intrinsics.checkExpressionValueIsNotNull(widget, "spinner_category");
        ((Spinner) widget).setOnItemSelectedListener((AdapterView.OnItemSelectedListener) this);
        widget = (Spinner) findCachedView(IdResources.spinner_input);
        Intrinsics.checkExpressionValueIsNotNull(widget, "spinner_input");
        ((Spinner) widget).setOnItemSelectedListener((AdapterView.OnItemSelectedListener) this);
        widget = (Spinner) findCachedView(IdResources.spinner_output);
        Intrinsics.checkExpressionValueIsNotNull(widget, "spinner_output");
        ((Spinner) widget).setOnItemSelectedListener((AdapterView.OnItemSelectedListener) this);
        ((EditText) findCachedView(IdResources.editText_input)).addTextChangedListener((TextWatcher) this);
        // The listeners are attached before the category adapter is set. The selection Android
        // reports for the first row, once the spinner is laid out, therefore reaches
        // onItemSelected, which fills both unit spinners and sets selectedCategory.
        widget = (Spinner) findCachedView(IdResources.spinner_category);
        Intrinsics.checkExpressionValueIsNotNull(widget, "spinner_category");
        // Category labels for the top spinner. Their order must match categoryArrayIds, and their
        // text must match the case labels in convert.
        String[] items = getResources().getStringArray(R.array.array_categories);
        Intrinsics.checkExpressionValueIsNotNull(items, "resources.getStringArray(R.array.array_categories)");
        populateSpinner((Spinner) widget, items);
        // Glide loads the emoji_ad drawable into the ad image view. The image's visibility is
        // driven by the interstitial listener set below.
        Glide.with((FragmentActivity) this).load(Integer.valueOf(R.drawable.emoji_ad)).into((ImageView) findCachedView(IdResources.imageView_ad));
        ((ImageView) findCachedView(IdResources.imageView_ad)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // A tap shows the interstitial only if it has finished loading; otherwise the tap
                // does nothing.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
        // First listener on this interstitial object. It shows the image once an ad is ready and
        // removes it when the ad is closed, so the image appears only while there is an ad to
        // open.
        this.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                ImageView adImageView = (ImageView) findCachedView(IdResources.imageView_ad);
                Intrinsics.checkExpressionValueIsNotNull(adImageView, "imageView_ad");
                // 0 is View.VISIBLE.
                adImageView.setVisibility(0);
            }

            @Override
            public void onAdClosed() {
                ImageView adImageView = (ImageView) findCachedView(IdResources.imageView_ad);
                Intrinsics.checkExpressionValueIsNotNull(adImageView, "imageView_ad");
                // 8 is View.GONE. The ad just shown has been used, so the image stays removed
                // until a later onAdLoaded.
                adImageView.setVisibility(8);
                // After closing, the same object is handed to AdUtils.requestAd. A later
                // onAdLoaded on it shows the image again.
                AdUtils.requestAd(mInterstitialAd);
            }
        });
    }

    /**
     * Only checks productId for null and throws if it is. The purchase details are not stored or
     * acted on here.
     */
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        Intrinsics.checkParameterIsNotNull(productId, "productId");
    }

    /**
     * Called for all three spinners. A category change rebuilds both unit spinners from the
     * matching resource array and records the category label. Then, for any spinner, text that is
     * a valid number is converted again with the current selections.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String subcategory;
        Object widget;
        // A null parent raises NullPointerException at once instead of at getId.
        if (parent == null) {
            Intrinsics.throwNpe();
        }
        // Only the category spinner takes this branch. It is compared with R.id.spinner_category,
        // so that must be the category spinner's id in the layout.
        if (parent.getId() == R.id.spinner_category) {
            widget = (Spinner) findCachedView(IdResources.spinner_input);
            Intrinsics.checkExpressionValueIsNotNull(widget, "spinner_input");
            // id is the row id, equal to the row position for an ArrayAdapter. Choosing the third
            // category row (id 2) loads categoryArrayIds[2], which is R.array.array_length.
            String[] items = getResources().getStringArray(this.categoryArrayIds[((int) id)]);
            Intrinsics.checkExpressionValueIsNotNull(items, "resources.getStringArray…ubCategories[id.toInt()])");
            populateSpinner((Spinner) widget, items);
            widget = (Spinner) findCachedView(IdResources.spinner_output);
            Intrinsics.checkExpressionValueIsNotNull(widget, "spinner_output");
            // The same resource is read a second time and handed to the output spinner through its
            // own new adapter, so both unit lists hold the same labels.
            items = getResources().getStringArray(this.categoryArrayIds[((int) id)]);
            Intrinsics.checkExpressionValueIsNotNull(items, "resources.getStringArray…ubCategories[id.toInt()])");
            populateSpinner((Spinner) widget, items);
            widget = (Spinner) findCachedView(IdResources.spinner_category);
            Intrinsics.checkExpressionValueIsNotNull(widget, "spinner_category");
            // Read from the spinner instead of derived from the position, so selectedCategory
            // holds the exact label text that convert's switch compares.
            this.selectedCategory = ((Spinner) widget).getSelectedItem().toString();
        }
        // The input field is checked here too, because a spinner change has to refresh the result
        // for text already typed.
        widget = (EditText) findCachedView(IdResources.editText_input);
        Intrinsics.checkExpressionValueIsNotNull(widget, "editText_input");
        // Conversion is retried on every selection change, but only when the input passes the
        // same check as in onTextChanged; otherwise ("", "-", "1.") that has cleared the output.
        if (new Regex("-?\\d+(\\.\\d+)?").matches(((EditText) widget).getText().toString()) == true) {
            // Null when no category has been selected yet; throwNpe then ends the call with
            // NullPointerException.
            subcategory = this.selectedCategory;
            if (subcategory == null) {
                Intrinsics.throwNpe();
            }
            widget = (Spinner) findCachedView(IdResources.spinner_input);
            Intrinsics.checkExpressionValueIsNotNull(widget, "spinner_input");
            // Unit labels come from the spinners' current selections. After a category change,
            // each unit spinner later delivers its own selection callback, which runs this block
            // again.
            String fromUnit = ((Spinner) widget).getSelectedItem().toString();
            widget = (Spinner) findCachedView(IdResources.spinner_output);
            Intrinsics.checkExpressionValueIsNotNull(widget, "spinner_output");
            convert(subcategory, fromUnit, ((Spinner) widget).getSelectedItem().toString());
        }
    }

    /**
     * Nothing to do: with no selection there is no unit pair, and the output keeps its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Runs on every edit, with s holding the full new text. Text that matches the number pattern
     * as a whole is converted with the current category and units. Any other text empties the
     * output field, so a half-typed value never leaves an old result on screen.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A null s raises NullPointerException before the pattern test.
        if (s == null) {
            Intrinsics.throwNpe();
        }
        // Regex.matches requires the whole text to match. "12", "-3" and "0.5" pass, while ".5",
        // "+2", "1e3" and "1,5" fail and clear the output. Text that passes can always be read by
        // Double.parseDouble in convert.
        if (new Regex("-?\\d+(\\.\\d+)?").matches(s) == true) {
            // Same null rule as in onItemSelected: typing a valid number before any category
            // selection throws.
            String category = this.selectedCategory;
            if (category == null) {
                Intrinsics.throwNpe();
            }
            Object widget = (Spinner) findCachedView(IdResources.spinner_input);
            Intrinsics.checkExpressionValueIsNotNull(widget, "spinner_input");
            String fromUnit = ((Spinner) widget).getSelectedItem().toString();
            widget = (Spinner) findCachedView(IdResources.spinner_output);
            Intrinsics.checkExpressionValueIsNotNull(widget, "spinner_output");
            String toUnit = ((Spinner) widget).getSelectedItem().toString();
            convert(category, fromUnit, toUnit);
            // The return limits the clearing below to text that failed the pattern.
            return;
        }
        ((EditText) findCachedView(IdResources.editText_output)).setText((CharSequence) "");
    }

    /**
     * Restored purchase history is not checked or applied here.
     */
    @Override
    public void onPurchaseHistoryRestored() {
    }

    /**
     * Billing errors are neither logged nor shown; errorCode and error go unused.
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    /**
     * Shows the remove-ads prompt and keeps the instance in the dialog field, which this class
     * inherits. cancelable(false) means back presses and outside touches do not dismiss it. The
     * user can leave it only through Yes or No, and both are routed to onClick on this object.
     */
    private final void buildRemoveAdsDialog() {
        // The tag "compass" is the key onClick tests. Changing it here without changing onClick
        // leaves both buttons without their actions. The content, Yes and No texts are literals
        // rather than string resources.
        dialog = new MaterialDialog.Builder((Context) this).tag((Object) "compass").iconRes(R.drawable.toolkit_icon_new).cancelable(false).limitIconToDefaultSize().title(R.string.app_name).content((CharSequence) "Are you getting irritated by ads?").positiveText((CharSequence) "Yes").onPositive((MaterialDialog.SingleButtonCallback) this).negativeText((CharSequence) "No").onNegative((MaterialDialog.SingleButtonCallback) this).show();
    }

    // Converts the entered value from one unit to another of the given category and shows the result
    private final void convert(String category, String fromUnit, String toUnit) {
        // Reads the field again instead of taking the text from the caller. Callers only get here
        // after the number pattern matched, so parsing does not fail. A digit string beyond the
        // double range parses to Infinity, and that is the value the unit classes then receive.
        double input = Double.parseDouble(((EditText) findCachedView(IdResources.editText_input)).getText().toString());
        // value carries the chained result inside the if-chains. result is assigned on every path,
        // including the zero fallbacks, before the formatting at the end, which Java's
        // definite-assignment rule requires.
        double value;
        double result;
        // Dispatch runs on the category label, then the target unit, then the source unit. Each
        // match builds a new object of the category's nested k class and passes input to a method
        // picked by the source unit. It then takes the double from a no-argument method picked by
        // the target unit. Any label combination that matches no case leaves result at 0.0, so the
        // field shows "0.0".
        switch (category) {
            // An unknown category label, including any spelling that differs from these ten cases,
            // gives 0.0 rather than an error.
            default:
                result = 0.0D;
                break;
            // Plane Angle compares against UnitNames constants with Intrinsics.areEqual instead of
            // a string switch, so the spinner labels must equal those constants. Each break inside
            // these if blocks leaves the category switch directly and goes on to the formatting.
            case "Plane Angle":
                // Target degree. In this block each unit uses the same letter on both sides of the
                // chain: degree a, gradian b, minute of arc c, radian d, second of arc e.
                if (Intrinsics.areEqual(toUnit, UnitNames.degreeName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.degreeName)) {
                        // A source equal to the target still goes through the chain; nothing
                        // returns input unchanged.
                        value = new k.a_2().a(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.gradianName)) {
                        value = new k.a_2().b(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.minuteOfArcName)) {
                        value = new k.a_2().c(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.secondOfArcName)) {
                        value = new k.a_2().e(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.radianName)) {
                        value = new k.a_2().d(input).a();
                    } else {
                        // A source label outside the five angle units ends at 0.0 even though the
                        // target matched.
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                // Target gradian, read through b on the result side, with the same five source
                // tests.
                if (Intrinsics.areEqual(toUnit, UnitNames.gradianName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.degreeName)) {
                        value = new k.a_2().a(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.gradianName)) {
                        value = new k.a_2().b(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.minuteOfArcName)) {
                        value = new k.a_2().c(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.secondOfArcName)) {
                        value = new k.a_2().e(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.radianName)) {
                        value = new k.a_2().d(input).b();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                // Target minute of arc, read through c.
                if (Intrinsics.areEqual(toUnit, UnitNames.minuteOfArcName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.degreeName)) {
                        value = new k.a_2().a(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.gradianName)) {
                        value = new k.a_2().b(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.minuteOfArcName)) {
                        value = new k.a_2().c(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.secondOfArcName)) {
                        value = new k.a_2().e(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.radianName)) {
                        value = new k.a_2().d(input).c();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                // Target second of arc, read through e, while radian below is read through d; the
                // test order does not follow the letters.
                if (Intrinsics.areEqual(toUnit, UnitNames.secondOfArcName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.degreeName)) {
                        value = new k.a_2().a(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.gradianName)) {
                        value = new k.a_2().b(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.minuteOfArcName)) {
                        value = new k.a_2().c(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.secondOfArcName)) {
                        value = new k.a_2().e(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.radianName)) {
                        value = new k.a_2().d(input).e();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.radianName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.degreeName)) {
                        value = new k.a_2().a(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.gradianName)) {
                        value = new k.a_2().b(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.minuteOfArcName)) {
                        value = new k.a_2().c(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.secondOfArcName)) {
                        value = new k.a_2().e(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.radianName)) {
                        value = new k.a_2().d(input).d();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                // Reached only when toUnit matched none of the five angle targets.
                result = 0.0D;
                break;
            // Length uses nested string switches on literal labels ("Centimeter", "Foot", "Inch",
            // "Kilometer", "Meter", "Mile", "Millimeter") instead of UnitNames constants. The
            // length array's labels must be spelled exactly like these. Letters follow one mapping
            // on both sides, a for Centimeter through g for Millimeter in that order.
            case "Length":
                // toUnit cannot be null here, since it comes from toString() on the selected item,
                // so the string switch does not throw.
                switch (toUnit) {
                    // An unknown target label gives 0.0 whatever the source.
                    default:
                        result = 0.0D;
                        break;
                    // Target centimeter. The inner switch chooses the source method, and the
                    // result side is a().
                    case "Centimeter":
                        switch (fromUnit) {
                            default:
                                result = 0.0D;
                                break;
                            case "Centimeter":
                                // Centimeter to centimeter also runs the full chain.
                                result = new k.e_2().a(input).a();
                                break;
                            case "Foot":
                                result = new k.e_2().b(input).a();
                                break;
                            case "Inch":
                                result = new k.e_2().c(input).a();
                                break;
                            case "Kilometer":
                                result = new k.e_2().d(input).a();
                                break;
                            case "Meter":
                                result = new k.e_2().e(input).a();
                                break;
                            case "Mile":
                                result = new k.e_2().f(input).a();
                                break;
                            case "Millimeter":
                                result = new k.e_2().g(input).a();
                                break;
                        }
                        // This break leaves the toUnit switch. The inner break only left the
                        // fromUnit switch, and the break after the outer closing brace leaves the
                        // category switch.
                        break;
                    // Target foot, read through b(), with the same seven source cases.
                    case "Foot":
                        switch (fromUnit) {
                            default:
                                result = 0.0D;
                                break;
                            case "Centimeter":
                                result = new k.e_2().a(input).b();
                                break;
                            case "Foot":
                                result = new k.e_2().b(input).b();
                                break;
                            case "Inch":
                                result = new k.e_2().c(input).b();
                                break;
                            case "Kilometer":
                                result = new k.e_2().d(input).b();
                                break;
                            case "Meter":
                                result = new k.e_2().e(input).b();
                                break;
                            case "Mile":
                                result = new k.e_2().f(input).b();
                                break;
                            case "Millimeter":
                                result = new k.e_2().g(input).b();
                                break;
                        }
                        break;
                    // Target inch, read through c().
                    case "Inch":
                        switch (fromUnit) {
                            default:
                                result = 0.0D;
                                break;
                            case "Centimeter":
                                result = new k.e_2().a(input).c();
                                break;
                            case "Foot":
                                result = new k.e_2().b(input).c();
                                break;
                            case "Inch":
                                result = new k.e_2().c(input).c();
                                break;
                            case "Kilometer":
                                result = new k.e_2().d(input).c();
                                break;
                            case "Meter":
                                result = new k.e_2().e(input).c();
                                break;
                            case "Mile":
                                result = new k.e_2().f(input).c();
                                break;
                            case "Millimeter":
                                result = new k.e_2().g(input).c();
                                break;
                        }
                        break;
                    // Target kilometer, read through d().
                    case "Kilometer":
                        switch (fromUnit) {
                            default:
                                result = 0.0D;
                                break;
                            case "Centimeter":
                                result = new k.e_2().a(input).d();
                                break;
                            case "Foot":
                                result = new k.e_2().b(input).d();
                                break;
                            case "Inch":
                                result = new k.e_2().c(input).d();
                                break;
                            case "Kilometer":
                                result = new k.e_2().d(input).d();
                                break;
                            case "Meter":
                                result = new k.e_2().e(input).d();
                                break;
                            case "Mile":
                                result = new k.e_2().f(input).d();
                                break;
                            case "Millimeter":
                                result = new k.e_2().g(input).d();
                                break;
                        }
                        break;
                    // Target meter, read through e().
                    case "Meter":
                        switch (fromUnit) {
                            default:
                                result = 0.0D;
                                break;
                            case "Centimeter":
                                result = new k.e_2().a(input).e();
                                break;
                            case "Foot":
                                result = new k.e_2().b(input).e();
                                break;
                            case "Inch":
                                result = new k.e_2().c(input).e();
                                break;
                            case "Kilometer":
                                result = new k.e_2().d(input).e();
                                break;
                            case "Meter":
                                result = new k.e_2().e(input).e();
                                break;
                            case "Mile":
                                result = new k.e_2().f(input).e();
                                break;
                            case "Millimeter":
                                result = new k.e_2().g(input).e();
                                break;
                        }
                        break;
                    // Target mile, read through f().
                    case "Mile":
                        switch (fromUnit) {
                            default:
                                result = 0.0D;
                                break;
                            case "Centimeter":
                                result = new k.e_2().a(input).f();
                                break;
                            case "Foot":
                                result = new k.e_2().b(input).f();
                                break;
                            case "Inch":
                                result = new k.e_2().c(input).f();
                                break;
                            case "Kilometer":
                                result = new k.e_2().d(input).f();
                                break;
                            case "Meter":
                                result = new k.e_2().e(input).f();
                                break;
                            case "Mile":
                                result = new k.e_2().f(input).f();
                                break;
                            case "Millimeter":
                                result = new k.e_2().g(input).f();
                                break;
                        }
                        break;
                    // Target millimeter, read through g().
                    case "Millimeter":
                        switch (fromUnit) {
                            default:
                                result = 0.0D;
                                break;
                            case "Centimeter":
                                result = new k.e_2().a(input).g();
                                break;
                            case "Foot":
                                result = new k.e_2().b(input).g();
                                break;
                            case "Inch":
                                result = new k.e_2().c(input).g();
                                break;
                            case "Kilometer":
                                result = new k.e_2().d(input).g();
                                break;
                            case "Meter":
                                result = new k.e_2().e(input).g();
                                break;
                            case "Mile":
                                result = new k.e_2().f(input).g();
                                break;
                            case "Millimeter":
                                result = new k.e_2().g(input).g();
                                break;
                        }
                        break;
                }
                // Leaves the category switch once the nested length switches finish.
                break;
            // Mass goes back to UnitNames comparisons. The letters are gram a, kilogram b,
            // microgram c, milligram d, ounce e, pound f, on both sides. The if-chains test
            // kilogram first, so the order of the tests does not follow the letters.
            case "Mass":
                if (Intrinsics.areEqual(toUnit, UnitNames.kilogramName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.kilogramName)) {
                        // A kilogram source uses method b, not a; a belongs to the gram source two
                        // lines down.
                        value = new k.f_2().b(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.gramName)) {
                        value = new k.f_2().a(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.milligramsName)) {
                        // Milligram source d and microgram source c: the tests run by size, the
                        // letters do not.
                        value = new k.f_2().d(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.microgramsName)) {
                        value = new k.f_2().c(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.poundName)) {
                        value = new k.f_2().f(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.ounceName)) {
                        value = new k.f_2().e(input).b();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.gramName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.kilogramName)) {
                        value = new k.f_2().b(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.gramName)) {
                        value = new k.f_2().a(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.milligramsName)) {
                        value = new k.f_2().d(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.microgramsName)) {
                        value = new k.f_2().c(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.poundName)) {
                        value = new k.f_2().f(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.ounceName)) {
                        value = new k.f_2().e(input).a();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.milligramsName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.kilogramName)) {
                        value = new k.f_2().b(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.gramName)) {
                        value = new k.f_2().a(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.milligramsName)) {
                        value = new k.f_2().d(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.microgramsName)) {
                        value = new k.f_2().c(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.poundName)) {
                        value = new k.f_2().f(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.ounceName)) {
                        value = new k.f_2().e(input).d();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.microgramsName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.kilogramName)) {
                        value = new k.f_2().b(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.gramName)) {
                        value = new k.f_2().a(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.milligramsName)) {
                        value = new k.f_2().d(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.microgramsName)) {
                        value = new k.f_2().c(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.poundName)) {
                        value = new k.f_2().f(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.ounceName)) {
                        value = new k.f_2().e(input).c();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.poundName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.kilogramName)) {
                        value = new k.f_2().b(input).f();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.gramName)) {
                        value = new k.f_2().a(input).f();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.milligramsName)) {
                        value = new k.f_2().d(input).f();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.microgramsName)) {
                        value = new k.f_2().c(input).f();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.poundName)) {
                        value = new k.f_2().f(input).f();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.ounceName)) {
                        value = new k.f_2().e(input).f();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.ounceName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.kilogramName)) {
                        value = new k.f_2().b(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.gramName)) {
                        value = new k.f_2().a(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.milligramsName)) {
                        value = new k.f_2().d(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.microgramsName)) {
                        value = new k.f_2().c(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.poundName)) {
                        value = new k.f_2().f(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.ounceName)) {
                        value = new k.f_2().e(input).e();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                // No mass target matched, so the result is 0.0.
                result = 0.0D;
                break;
            // Three literal labels, "Celsius", "Fahrenheit" and "Kelvin", mapped to a, b and c on
            // both sides. Any other spelling falls to the 0.0 defaults.
            case "Temperature":
                switch (toUnit) {
                    default:
                        result = 0.0D;
                        break;
                    // Target Celsius, read through a(), after one of the three source methods.
                    case "Celsius":
                        switch (fromUnit) {
                            default:
                                result = 0.0D;
                                break;
                            case "Celsius":
                                result = new k.i().a(input).a();
                                break;
                            case "Fahrenheit":
                                result = new k.i().b(input).a();
                                break;
                            case "Kelvin":
                                result = new k.i().c(input).a();
                                break;
                        }
                        break;
                    // Target Fahrenheit, read through b().
                    case "Fahrenheit":
                        switch (fromUnit) {
                            default:
                                result = 0.0D;
                                break;
                            case "Celsius":
                                result = new k.i().a(input).b();
                                break;
                            case "Fahrenheit":
                                result = new k.i().b(input).b();
                                break;
                            case "Kelvin":
                                result = new k.i().c(input).b();
                                break;
                        }
                        break;
                    // Target Kelvin, read through c().
                    case "Kelvin":
                        switch (fromUnit) {
                            default:
                                result = 0.0D;
                                break;
                            case "Celsius":
                                result = new k.i().a(input).c();
                                break;
                            case "Fahrenheit":
                                result = new k.i().b(input).c();
                                break;
                            case "Kelvin":
                                result = new k.i().c(input).c();
                                break;
                        }
                        break;
                }
                // Leaves the category switch after the temperature switches.
                break;
            // Twelve units, each with one letter on both sides: century a, day b, decade c, hour
            // d, microsecond e, millisecond f, minute g, month h, nanosecond i, second j, week k,
            // year l. The tests run from nanosecond upward, so the letter in each branch has to be
            // read from this mapping and not from its position.
            case "Time":
                if (Intrinsics.areEqual(toUnit, UnitNames.nanosecondName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.nanosecondName)) {
                        // A nanosecond source is i and a microsecond source is e: the letter
                        // changes per branch even though the tests go by size.
                        value = new k.j().i(input).i();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.microsecondName)) {
                        value = new k.j().e(input).i();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.millisecondName)) {
                        value = new k.j().f(input).i();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.secondName)) {
                        value = new k.j().j(input).i();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.minuteName)) {
                        value = new k.j().g(input).i();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.hourName)) {
                        value = new k.j().d(input).i();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.dayName)) {
                        value = new k.j().b(input).i();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.weekName)) {
                        value = new k.j().k(input).i();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.monthName)) {
                        value = new k.j().h(input).i();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.yearName)) {
                        value = new k.j().l(input).i();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.decadeName)) {
                        value = new k.j().c(input).i();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.centuryName)) {
                        value = new k.j().a(input).i();
                    } else {
                        // Reached only for a source label outside UnitNames' twelve time
                        // constants.
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                // Target microsecond, read through e(), with the same twelve source tests as every
                // time target.
                if (Intrinsics.areEqual(toUnit, UnitNames.microsecondName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.nanosecondName)) {
                        value = new k.j().i(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.microsecondName)) {
                        value = new k.j().e(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.millisecondName)) {
                        value = new k.j().f(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.secondName)) {
                        value = new k.j().j(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.minuteName)) {
                        value = new k.j().g(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.hourName)) {
                        value = new k.j().d(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.dayName)) {
                        value = new k.j().b(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.weekName)) {
                        value = new k.j().k(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.monthName)) {
                        value = new k.j().h(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.yearName)) {
                        value = new k.j().l(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.decadeName)) {
                        value = new k.j().c(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.centuryName)) {
                        value = new k.j().a(input).e();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.millisecondName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.nanosecondName)) {
                        value = new k.j().i(input).f();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.microsecondName)) {
                        value = new k.j().e(input).f();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.millisecondName)) {
                        value = new k.j().f(input).f();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.secondName)) {
                        value = new k.j().j(input).f();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.minuteName)) {
                        value = new k.j().g(input).f();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.hourName)) {
                        value = new k.j().d(input).f();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.dayName)) {
                        value = new k.j().b(input).f();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.weekName)) {
                        value = new k.j().k(input).f();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.monthName)) {
                        value = new k.j().h(input).f();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.yearName)) {
                        value = new k.j().l(input).f();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.decadeName)) {
                        value = new k.j().c(input).f();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.centuryName)) {
                        value = new k.j().a(input).f();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                // Target second, read through j().
                if (Intrinsics.areEqual(toUnit, UnitNames.secondName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.nanosecondName)) {
                        value = new k.j().i(input).j();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.microsecondName)) {
                        value = new k.j().e(input).j();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.millisecondName)) {
                        value = new k.j().f(input).j();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.secondName)) {
                        value = new k.j().j(input).j();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.minuteName)) {
                        value = new k.j().g(input).j();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.hourName)) {
                        value = new k.j().d(input).j();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.dayName)) {
                        value = new k.j().b(input).j();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.weekName)) {
                        value = new k.j().k(input).j();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.monthName)) {
                        value = new k.j().h(input).j();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.yearName)) {
                        value = new k.j().l(input).j();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.decadeName)) {
                        value = new k.j().c(input).j();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.centuryName)) {
                        value = new k.j().a(input).j();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.minuteName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.nanosecondName)) {
                        value = new k.j().i(input).g();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.microsecondName)) {
                        value = new k.j().e(input).g();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.millisecondName)) {
                        value = new k.j().f(input).g();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.secondName)) {
                        value = new k.j().j(input).g();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.minuteName)) {
                        value = new k.j().g(input).g();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.hourName)) {
                        value = new k.j().d(input).g();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.dayName)) {
                        value = new k.j().b(input).g();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.weekName)) {
                        value = new k.j().k(input).g();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.monthName)) {
                        value = new k.j().h(input).g();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.yearName)) {
                        value = new k.j().l(input).g();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.decadeName)) {
                        value = new k.j().c(input).g();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.centuryName)) {
                        value = new k.j().a(input).g();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.hourName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.nanosecondName)) {
                        value = new k.j().i(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.microsecondName)) {
                        value = new k.j().e(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.millisecondName)) {
                        value = new k.j().f(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.secondName)) {
                        value = new k.j().j(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.minuteName)) {
                        value = new k.j().g(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.hourName)) {
                        value = new k.j().d(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.dayName)) {
                        value = new k.j().b(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.weekName)) {
                        value = new k.j().k(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.monthName)) {
                        value = new k.j().h(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.yearName)) {
                        value = new k.j().l(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.decadeName)) {
                        value = new k.j().c(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.centuryName)) {
                        value = new k.j().a(input).d();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                // Target day, read through b().
                if (Intrinsics.areEqual(toUnit, UnitNames.dayName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.nanosecondName)) {
                        value = new k.j().i(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.microsecondName)) {
                        value = new k.j().e(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.millisecondName)) {
                        value = new k.j().f(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.secondName)) {
                        value = new k.j().j(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.minuteName)) {
                        value = new k.j().g(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.hourName)) {
                        value = new k.j().d(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.dayName)) {
                        value = new k.j().b(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.weekName)) {
                        value = new k.j().k(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.monthName)) {
                        value = new k.j().h(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.yearName)) {
                        value = new k.j().l(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.decadeName)) {
                        value = new k.j().c(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.centuryName)) {
                        value = new k.j().a(input).b();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.weekName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.nanosecondName)) {
                        value = new k.j().i(input).k();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.microsecondName)) {
                        value = new k.j().e(input).k();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.millisecondName)) {
                        value = new k.j().f(input).k();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.secondName)) {
                        value = new k.j().j(input).k();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.minuteName)) {
                        value = new k.j().g(input).k();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.hourName)) {
                        value = new k.j().d(input).k();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.dayName)) {
                        value = new k.j().b(input).k();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.weekName)) {
                        value = new k.j().k(input).k();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.monthName)) {
                        value = new k.j().h(input).k();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.yearName)) {
                        value = new k.j().l(input).k();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.decadeName)) {
                        value = new k.j().c(input).k();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.centuryName)) {
                        value = new k.j().a(input).k();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                // Target month, read through h().
                if (Intrinsics.areEqual(toUnit, UnitNames.monthName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.nanosecondName)) {
                        value = new k.j().i(input).h();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.microsecondName)) {
                        value = new k.j().e(input).h();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.millisecondName)) {
                        value = new k.j().f(input).h();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.secondName)) {
                        value = new k.j().j(input).h();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.minuteName)) {
                        value = new k.j().g(input).h();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.hourName)) {
                        value = new k.j().d(input).h();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.dayName)) {
                        value = new k.j().b(input).h();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.weekName)) {
                        value = new k.j().k(input).h();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.monthName)) {
                        value = new k.j().h(input).h();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.yearName)) {
                        value = new k.j().l(input).h();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.decadeName)) {
                        value = new k.j().c(input).h();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.centuryName)) {
                        value = new k.j().a(input).h();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                // Target year, read through l().
                if (Intrinsics.areEqual(toUnit, UnitNames.yearName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.nanosecondName)) {
                        value = new k.j().i(input).l();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.microsecondName)) {
                        value = new k.j().e(input).l();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.millisecondName)) {
                        value = new k.j().f(input).l();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.secondName)) {
                        value = new k.j().j(input).l();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.minuteName)) {
                        value = new k.j().g(input).l();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.hourName)) {
                        value = new k.j().d(input).l();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.dayName)) {
                        value = new k.j().b(input).l();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.weekName)) {
                        value = new k.j().k(input).l();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.monthName)) {
                        value = new k.j().h(input).l();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.yearName)) {
                        value = new k.j().l(input).l();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.decadeName)) {
                        value = new k.j().c(input).l();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.centuryName)) {
                        value = new k.j().a(input).l();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.decadeName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.nanosecondName)) {
                        value = new k.j().i(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.microsecondName)) {
                        value = new k.j().e(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.millisecondName)) {
                        value = new k.j().f(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.secondName)) {
                        value = new k.j().j(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.minuteName)) {
                        value = new k.j().g(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.hourName)) {
                        value = new k.j().d(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.dayName)) {
                        value = new k.j().b(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.weekName)) {
                        value = new k.j().k(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.monthName)) {
                        value = new k.j().h(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.yearName)) {
                        value = new k.j().l(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.decadeName)) {
                        value = new k.j().c(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.centuryName)) {
                        value = new k.j().a(input).c();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                // Target century, read through a().
                if (Intrinsics.areEqual(toUnit, UnitNames.centuryName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.nanosecondName)) {
                        value = new k.j().i(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.microsecondName)) {
                        value = new k.j().e(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.millisecondName)) {
                        value = new k.j().f(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.secondName)) {
                        value = new k.j().j(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.minuteName)) {
                        value = new k.j().g(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.hourName)) {
                        value = new k.j().d(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.dayName)) {
                        value = new k.j().b(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.weekName)) {
                        value = new k.j().k(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.monthName)) {
                        value = new k.j().h(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.yearName)) {
                        value = new k.j().l(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.decadeName)) {
                        value = new k.j().c(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.centuryName)) {
                        value = new k.j().a(input).a();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                // No time target matched.
                result = 0.0D;
                break;
            // Five units: foot per second a, kilometer per hour b, knot c, meter per second d,
            // miles per hour e, used the same way for the source call and the result call.
            case "Speed":
                if (Intrinsics.areEqual(toUnit, UnitNames.meterPerSecondName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.meterPerSecondName)) {
                        // Meter per second to itself runs d and then d.
                        value = new k.h().d(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.kilometerPerHourName)) {
                        value = new k.h().b(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.footPerSecondName)) {
                        value = new k.h().a(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.milesPerHourName)) {
                        value = new k.h().e(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.knotName)) {
                        value = new k.h().c(input).d();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.kilometerPerHourName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.meterPerSecondName)) {
                        value = new k.h().d(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.kilometerPerHourName)) {
                        value = new k.h().b(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.footPerSecondName)) {
                        value = new k.h().a(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.milesPerHourName)) {
                        value = new k.h().e(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.knotName)) {
                        value = new k.h().c(input).b();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.footPerSecondName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.meterPerSecondName)) {
                        value = new k.h().d(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.kilometerPerHourName)) {
                        value = new k.h().b(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.footPerSecondName)) {
                        value = new k.h().a(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.milesPerHourName)) {
                        value = new k.h().e(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.knotName)) {
                        value = new k.h().c(input).a();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.milesPerHourName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.meterPerSecondName)) {
                        value = new k.h().d(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.kilometerPerHourName)) {
                        value = new k.h().b(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.footPerSecondName)) {
                        value = new k.h().a(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.milesPerHourName)) {
                        value = new k.h().e(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.knotName)) {
                        value = new k.h().c(input).e();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.knotName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.meterPerSecondName)) {
                        value = new k.h().d(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.kilometerPerHourName)) {
                        value = new k.h().b(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.footPerSecondName)) {
                        value = new k.h().a(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.milesPerHourName)) {
                        value = new k.h().e(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.knotName)) {
                        value = new k.h().c(input).c();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                // No speed target matched.
                result = 0.0D;
                break;
            // Area covers eight units, compared with UnitNames constants: square meter, square
            // kilometer, square mile, square yard, square foot, square inch, hectare and acre.
            // Each has a target test holding eight source tests, and any label outside these gives
            // 0.0.
            case "Area":
                // Target square meter. Each source branch builds its own object and reads the
                // result through f().
                if (Intrinsics.areEqual(toUnit, UnitNames.sqMeterName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.sqMeterName)) {
                        value = new k.b_2().f(input).f();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqKilometerName)) {
                        value = new k.b_2().e(input).f();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqMileName)) {
                        value = new k.b_2().h(input).f();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqYardName)) {
                        value = new k.b_2().g(input).f();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqFootName)) {
                        value = new k.b_2().c(input).f();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqInchName)) {
                        value = new k.b_2().d(input).f();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.hectareName)) {
                        value = new k.b_2().b(input).f();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.acreName)) {
                        value = new k.b_2().a(input).f();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.sqKilometerName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.sqMeterName)) {
                        value = new k.b_2().f(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqKilometerName)) {
                        value = new k.b_2().e(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqMileName)) {
                        value = new k.b_2().h(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqYardName)) {
                        value = new k.b_2().g(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqFootName)) {
                        value = new k.b_2().c(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqInchName)) {
                        value = new k.b_2().d(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.hectareName)) {
                        value = new k.b_2().b(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.acreName)) {
                        value = new k.b_2().a(input).e();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.sqMileName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.sqMeterName)) {
                        value = new k.b_2().f(input).g();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqKilometerName)) {
                        value = new k.b_2().e(input).g();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqMileName)) {
                        value = new k.b_2().h(input).g();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqYardName)) {
                        value = new k.b_2().g(input).g();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqFootName)) {
                        value = new k.b_2().c(input).g();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqInchName)) {
                        value = new k.b_2().d(input).g();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.hectareName)) {
                        value = new k.b_2().b(input).g();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.acreName)) {
                        value = new k.b_2().a(input).g();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.sqYardName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.sqMeterName)) {
                        value = new k.b_2().f(input).h();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqKilometerName)) {
                        value = new k.b_2().e(input).h();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqMileName)) {
                        value = new k.b_2().h(input).h();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqYardName)) {
                        value = new k.b_2().g(input).h();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqFootName)) {
                        value = new k.b_2().c(input).h();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqInchName)) {
                        value = new k.b_2().d(input).h();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.hectareName)) {
                        value = new k.b_2().b(input).h();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.acreName)) {
                        value = new k.b_2().a(input).h();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.sqFootName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.sqMeterName)) {
                        value = new k.b_2().f(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqKilometerName)) {
                        value = new k.b_2().e(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqMileName)) {
                        value = new k.b_2().h(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqYardName)) {
                        value = new k.b_2().g(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqFootName)) {
                        value = new k.b_2().c(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqInchName)) {
                        value = new k.b_2().d(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.hectareName)) {
                        value = new k.b_2().b(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.acreName)) {
                        value = new k.b_2().a(input).c();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.sqInchName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.sqMeterName)) {
                        value = new k.b_2().f(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqKilometerName)) {
                        value = new k.b_2().e(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqMileName)) {
                        value = new k.b_2().h(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqYardName)) {
                        value = new k.b_2().g(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqFootName)) {
                        value = new k.b_2().c(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqInchName)) {
                        value = new k.b_2().d(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.hectareName)) {
                        value = new k.b_2().b(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.acreName)) {
                        value = new k.b_2().a(input).d();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.hectareName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.sqMeterName)) {
                        value = new k.b_2().f(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqKilometerName)) {
                        value = new k.b_2().e(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqMileName)) {
                        value = new k.b_2().h(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqYardName)) {
                        value = new k.b_2().g(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqFootName)) {
                        value = new k.b_2().c(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqInchName)) {
                        value = new k.b_2().d(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.hectareName)) {
                        value = new k.b_2().b(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.acreName)) {
                        value = new k.b_2().a(input).b();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.acreName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.sqMeterName)) {
                        value = new k.b_2().f(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqKilometerName)) {
                        value = new k.b_2().e(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqMileName)) {
                        value = new k.b_2().h(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqYardName)) {
                        value = new k.b_2().g(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqFootName)) {
                        value = new k.b_2().c(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.sqInchName)) {
                        value = new k.b_2().d(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.hectareName)) {
                        value = new k.b_2().b(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.acreName)) {
                        value = new k.b_2().a(input).a();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                // No area target matched.
                result = 0.0D;
                break;
            // Five units: joule a, kilocalorie b, kilojoule c, kilowatt hour d, watt hour e, on
            // both sides of each chain.
            case "Energy":
                if (Intrinsics.areEqual(toUnit, UnitNames.jouleName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.jouleName)) {
                        // Joule to joule still runs the chain, a then a.
                        value = new k.c_2().a(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.kilojoulesName)) {
                        value = new k.c_2().c(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.wattHourName)) {
                        value = new k.c_2().e(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.kilowattHourName)) {
                        value = new k.c_2().d(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.kilocalorieName)) {
                        value = new k.c_2().b(input).a();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.kilojoulesName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.jouleName)) {
                        value = new k.c_2().a(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.kilojoulesName)) {
                        value = new k.c_2().c(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.wattHourName)) {
                        value = new k.c_2().e(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.kilowattHourName)) {
                        value = new k.c_2().d(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.kilocalorieName)) {
                        value = new k.c_2().b(input).c();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.wattHourName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.jouleName)) {
                        value = new k.c_2().a(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.kilojoulesName)) {
                        value = new k.c_2().c(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.wattHourName)) {
                        value = new k.c_2().e(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.kilowattHourName)) {
                        value = new k.c_2().d(input).e();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.kilocalorieName)) {
                        value = new k.c_2().b(input).e();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.kilowattHourName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.jouleName)) {
                        value = new k.c_2().a(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.kilojoulesName)) {
                        value = new k.c_2().c(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.wattHourName)) {
                        value = new k.c_2().e(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.kilowattHourName)) {
                        value = new k.c_2().d(input).d();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.kilocalorieName)) {
                        value = new k.c_2().b(input).d();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.kilocalorieName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.jouleName)) {
                        value = new k.c_2().a(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.kilojoulesName)) {
                        value = new k.c_2().c(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.wattHourName)) {
                        value = new k.c_2().e(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.kilowattHourName)) {
                        value = new k.c_2().d(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.kilocalorieName)) {
                        value = new k.c_2().b(input).b();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                // No energy target matched.
                result = 0.0D;
                break;
            // Three units compared with UnitNames constants, atmosphere, pascal and bar. Each
            // target branch holds all three source tests.
            case "Pressure":
                if (Intrinsics.areEqual(toUnit, UnitNames.atmosphereName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.atmosphereName)) {
                        value = new k.g().b(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.pascalName)) {
                        value = new k.g().a(input).c();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.barName)) {
                        value = new k.g().c(input).c();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.pascalName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.atmosphereName)) {
                        value = new k.g().b(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.pascalName)) {
                        value = new k.g().a(input).b();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.barName)) {
                        value = new k.g().c(input).b();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                if (Intrinsics.areEqual(toUnit, UnitNames.barName)) {
                    if (Intrinsics.areEqual(fromUnit, UnitNames.atmosphereName)) {
                        value = new k.g().b(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.pascalName)) {
                        value = new k.g().a(input).a();
                    } else if (Intrinsics.areEqual(fromUnit, UnitNames.barName)) {
                        value = new k.g().c(input).a();
                    } else {
                        result = 0.0D;
                        break;
                    }
                    result = value;
                    break;
                }
                // No pressure target matched.
                result = 0.0D;
                break;
            // Literal labels "Gigahertz", "Hertz", "Kilohertz" and "Megahertz" map to a, b, c and
            // d on both sides. The target cases are written in the order Hertz, Gigahertz,
            // Megahertz, Kilohertz, which has no effect in a switch.
            case "Frequency":
                switch (toUnit) {
                    default:
                        result = 0.0D;
                        break;
                    // Target hertz, read through b().
                    case "Hertz":
                        switch (fromUnit) {
                            default:
                                result = 0.0D;
                                break;
                            case "Gigahertz":
                                result = new k.d_2().a(input).b();
                                break;
                            case "Hertz":
                                result = new k.d_2().b(input).b();
                                break;
                            case "Kilohertz":
                                result = new k.d_2().c(input).b();
                                break;
                            case "Megahertz":
                                result = new k.d_2().d(input).b();
                                break;
                        }
                        break;
                    // Target gigahertz, read through a().
                    case "Gigahertz":
                        switch (fromUnit) {
                            default:
                                result = 0.0D;
                                break;
                            case "Gigahertz":
                                result = new k.d_2().a(input).a();
                                break;
                            case "Hertz":
                                result = new k.d_2().b(input).a();
                                break;
                            case "Kilohertz":
                                result = new k.d_2().c(input).a();
                                break;
                            case "Megahertz":
                                result = new k.d_2().d(input).a();
                                break;
                        }
                        break;
                    case "Megahertz":
                        switch (fromUnit) {
                            default:
                                result = 0.0D;
                                break;
                            case "Gigahertz":
                                result = new k.d_2().a(input).d();
                                break;
                            case "Hertz":
                                result = new k.d_2().b(input).d();
                                break;
                            case "Kilohertz":
                                result = new k.d_2().c(input).d();
                                break;
                            case "Megahertz":
                                result = new k.d_2().d(input).d();
                                break;
                        }
                        break;
                    case "Kilohertz":
                        switch (fromUnit) {
                            default:
                                result = 0.0D;
                                break;
                            case "Gigahertz":
                                result = new k.d_2().a(input).c();
                                break;
                            case "Hertz":
                                result = new k.d_2().b(input).c();
                                break;
                            case "Kilohertz":
                                result = new k.d_2().c(input).c();
                                break;
                            case "Megahertz":
                                result = new k.d_2().d(input).c();
                                break;
                        }
                        break;
                }
                // Leaves the category switch. result has been set on every path that reaches this
                // point.
                break;
        }
        // String.valueOf counts sign, digits, point and any exponent. 123456.789 is ten characters
        // and shows as is, while 1234567.891 is eleven and shows as 1.24E06. Java already writes
        // values from 1e7 up, or below 0.001, in its own E form. So 1.0E7, five characters, shows
        // unchanged, while 1.2345678E-4, twelve characters, becomes 1.24E-04.
        if (String.valueOf(result).length() > 10) {
            ((EditText) findCachedView(IdResources.editText_output)).setText("" + this.decimalFormat.format(result));
            // The return skips the plain-text write below.
            return;
        }
        ((EditText) findCachedView(IdResources.editText_output)).setText("" + result);
    }

    /**
     * Fills a spinner with the given labels through a new ArrayAdapter, which also becomes the
     * adapter field. Setting a new adapter replaces the spinner's items; this is how a category
     * change swaps the unit lists.
     */
    private final void populateSpinner(Spinner spinner, String[] items) {
        // Built on this activity with the framework's simple_spinner_dropdown_item layout for the
        // closed spinner.
        this.adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, items);
        // The same layout is used for the open dropdown rows, so closed and open rows look alike.
        this.adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Once the adapter is attached, the spinner has rows it can report to onItemSelected.
        spinner.setAdapter(this.adapter);
    }
}
