/*
 * Runs a button-driven calculator screen that also carries ads and an in-app purchase offer.
 * Buttons append characters to an input view with no key listener by calling setText, and
 * onTextChanged then recomputes three flags that decide whether operator and point buttons may
 * append: whether the last char is a digit, where the current number starts, and whether that
 * number already has a point. The equals button passes the input to a two-stack
 * operator-precedence evaluator, shows the result, and appends "input = result" to a
 * comma-separated history string kept under the "results" preference. Back shows an interstitial
 * if one is loaded, then a dialog whose Yes starts a purchase and whose No closes the screen.
 */
package com.soltaren.supertools.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.allmeasurement.smart.tools.smarttoolkit.androidtools.free.R
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.soltaren.supertools.AppResources
import com.soltaren.supertools.util.AdUtils
import com.soltaren.supertools.util.PreferenceStore as FastSave
import com.soltaren.supertools.util.showToast
import me.grantland.widget.AutofitTextView
import java.util.Stack

class CalculatorActivity : BaseActivity(), TextWatcher, MaterialDialog.SingleButtonCallback, BillingProcessor.IBillingHandler {

    private lateinit var mInterstitialAd: InterstitialAd
    /**
     * True when the input's last char is a digit; operationClick and evaluate(view) act only then,
     * so the buttons cannot put an operator first or two operators together.
     */
    private var lastCharIsDigit = false
    /**
     * Index in the input where the number being typed begins, one past the last operator, or 0
     * when there is none.
     */
    private var segmentStart = 0
    /**
     * Whether the number being typed already holds a '.'; decimal() appends a point only while
     * this is false.
     */
    private var hasDecimal = false
    private var hasSavedResults = false
    /**
     * Maps button labels to the operator chars that evaluate understands; it is filled in
     * onCreate.
     */
    private val operatorMap = HashMap<String, Char>()
    /**
     * Both stacks are fields shared between evaluations: a successful run pops them empty, and
     * evaluate(view) clears them after a failure.
     */
    private val operatorsStack = Stack<Char>()
    private val operandsStack = Stack<Double>()
    private lateinit var bp: BillingProcessor

    /**
     * Takes operands in pop order, so op1 is the right-hand value and op2 the left: with 8 then 2
     * pushed under '/', it returns 8 / 2 = 4. Any other char yields 0.0.
     */
    private fun applyOperator(op1: Double, op2: Double, operator: Char): Double {
        when (operator) {
            '-' -> return op2 - op1
            '+' -> return op2 + op1
            '*' -> return op2 * op1
            '/' -> return op2 / op1
        }
        return 0.0
    }

    /**
     * Ranks the operators from '-' at 0 up to '^' at 4; evaluate needs a non-null rank for both
     * the stacked and the incoming operator, since its !! throws on null.
     */
    private fun getPrecedence(operator: Char): Int? {
        when (operator) {
            '+' -> return 1
            '-' -> return 0
            '/' -> return 3
            '*' -> return 2
            '^' -> return 4
        }
        return null
    }

    /**
     * Lists the saved entries; tapping one only toasts its index and text, e.g. "0 : 2+3 = 5.0".
     */
    private fun showHistory(list: List<String>) {
        MaterialDialog.Builder(this)
                .title("History")
                .items(list.toList())
                .itemsCallback { dialog, view, i, sequence -> showToast("$i : $sequence") }
                .show()
    }

    /**
     * A single pass: digits and points gather in num, and each operator char pushes the finished
     * number, then reduces the stacks while the stacked operator ranks at least as high. For
     * "5-3-1", 5 and '-' are pushed; at the second '-' the stacked '-' becomes '+' with -3, which
     * reduces to 2, and the end gives 2 - 1 = 1. Input that ends without digits makes the final
     * parseDouble throw NumberFormatException.
     */
    private fun evaluate(expression: String): Double {
        var num = ""
        var c: Char
        var operator: Char? = null
        for (i in 0..expression.length - 1) {
            // Only chars that are operatorMap keys split numbers; everything else, including '.',
            // is added to num.
            if (operatorMap.containsKey(expression[i].toString())) {
                if (!num.isEmpty()) {
                    // A pending subtraction is turned into addition of the negated operand
                    if (!operatorsStack.isEmpty() && operatorsStack.peek() == '-') {
                        operatorsStack.pop()
                        operatorsStack.push('+')
                        operandsStack.push(-(java.lang.Double.parseDouble(num)))
                    } else {
                        operandsStack.push(java.lang.Double.parseDouble(num))
                    }
                    // operator is updated only when a number came before this operator char.
                    operator = operatorMap[expression[i].toString()]
                    num = ""
                }
                if (operatorsStack.isEmpty()) {
                    operatorsStack.push(operator)
                } else {
                    c = operatorsStack.peek()
                    // While the stacked operator binds at least as tightly, it is applied to the top
                    // two operands before the new one is pushed. For "2*3+4", '*' is applied to give
                    // 6 before '+' goes on the stack; for "8/2/2" the first '/' gives 4.
                    while (getPrecedence(c)!! >= getPrecedence(operator!!)!!) {
                        operandsStack.push(applyOperator(operandsStack.pop(), operandsStack.pop(), operatorsStack.pop()))
                        if (operatorsStack.isEmpty()) break
                        c = operatorsStack.peek()
                    }
                    operatorsStack.push(operator!!)
                }
            } else {
                num += expression[i]
            }
        }
        // The trailing number has no operator after it, so it is pushed here. The loop then
        // applies the remaining operators from the top down, each result becoming the right
        // operand of the operator below it: "2+3x4" gives 3 * 4 = 12, then 2 + 12 = 14.
        var result = java.lang.Double.parseDouble(num)
        operandsStack.push(result)
        while (!operatorsStack.isEmpty()) {
            result = applyOperator(operandsStack.pop(), operandsStack.pop(), operatorsStack.pop())
            operandsStack.push(result)
        }
        // This last pop leaves the operand stack empty for the next call.
        return operandsStack.pop()
    }

    override fun afterTextChanged(Text: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * The input takes no keyboard input, so changes come from setText, which reports the whole new
     * text as changed; count is therefore the new length and count - 1 the last char.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null && s.length != 0) {
            lastCharIsDigit = Character.isDigit(s.get(count - 1))
            // After an operator, the next number starts at count; typing "12+" sets segmentStart
            // to 3.
            if (!lastCharIsDigit && s.get(count - 1) != '.')
                segmentStart = count
            // A delete can take away the operator segmentStart was set after; the number then
            // begins after the operator before it.
            if (segmentStart > count) segmentStart = s.indexOfLast { !Character.isDigit(it) && it != '.' } + 1
            // For "12+3.4" the segment from 3 to 6 is "3.4", so a second point is refused.
            hasDecimal = s.subSequence(segmentStart, count).toString().contains(".")
        } else {
            // A delete that empties the input leaves no digit and no point behind.
            lastCharIsDigit = false
            hasDecimal = false
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_calculator


    private fun showAdRemovalDialog() {
        // The dialog cannot be cancelled, so only Yes or No closes it, and both are routed to
        // onClick.
        val builder = MaterialDialog.Builder(this)
                .tag("compass")
                .iconRes(R.drawable.toolkit_icon_new)
                .cancelable(false)
                .limitIconToDefaultSize().title(R.string.app_name)
                .content("Are you getting irritated by ads?")
                .positiveText("Yes")
                .onPositive(this)
                .negativeText("No")
                .onNegative(this)
        dialog = builder.show()
    }

    /**
     * Acts only on the dialog tagged "compass": Yes opens the purchase flow for the product id
     * from resources, and No closes the activity. Other tags and buttons do nothing.
     */
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        when (dialog.tag) {
            "compass" -> when (which) {
                DialogAction.POSITIVE -> {
                    bp.purchase(this, getString(R.string.in_app_billing_product_id))
                }
                DialogAction.NEGATIVE -> finish()
                else -> {}
            }
        }
    }

    /**
     * Back never finishes the activity directly. It shows the ad removal dialog, after the
     * interstitial when one is loaded, and only that dialog's No calls finish.
     */
    override fun onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show()
            // This listener replaces the one set in onCreate, so closing the ad here loads a new
            // interstitial and opens the dialog instead of hiding the ad image.
            mInterstitialAd.setAdListener(object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    mInterstitialAd = loadInterstitialAd()
                    showAdRemovalDialog()
                }
            })
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.")
            showAdRemovalDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(layoutId)

        // The activity itself receives the billing callbacks.
        bp = BillingProcessor(this, getString(R.string.in_app_billing_key), this)

        mInterstitialAd = loadInterstitialAd()

        hasSavedResults = FastSave.getInstance().contains("results")

        operatorMap.put("+", '+')
        operatorMap.put("-", '-')
        // The button labels "x" and "÷" become the '*' and '/' that applyOperator and
        // getPrecedence use.
        operatorMap.put("x", '*')
        operatorMap.put("÷", '/')

        // Without key listeners neither view takes keyboard input, so all text arrives through the
        // button handlers' setText calls, which the watcher added next tracks.
        findViewById<AutofitTextView>(AppResources.IdResources.editText_input).keyListener = null
        findViewById<AutofitTextView>(AppResources.IdResources.editText_output).keyListener = null
        findViewById<AutofitTextView>(AppResources.IdResources.editText_input).addTextChangedListener(this)

        // The ad image is loaded now but is made visible only once an interstitial has loaded.
        Glide.with(this).load(R.drawable.emoji_ad).into(findViewById<ImageView>(AppResources.IdResources.imageView_ad)!!)


        findViewById<ImageView>(AppResources.IdResources.imageView_ad)!!.setOnClickListener {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show()
            }
        }

        // The ad image stays visible while an ad is ready; closing the ad hides the image and
        // requests the next ad.
        mInterstitialAd.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                findViewById<ImageView>(AppResources.IdResources.imageView_ad)!!.setVisibility(View.VISIBLE)
            }
            override fun onAdClosed() {
                findViewById<ImageView>(AppResources.IdResources.imageView_ad)!!.setVisibility(View.GONE)
                AdUtils.requestAd(mInterstitialAd)
            }
        })

    }

    /**
     * Appends the tapped button's own label, which findViewById(view.id) finds; any exception is
     * only printed.
     */
    fun numberClick(view: View) {
        try {
            val value = findViewById<TextView>(view.id).text.toString()
            findViewById<AutofitTextView>(AppResources.IdResources.editText_input).setText(findViewById<AutofitTextView>(AppResources.IdResources.editText_input).getText().toString() + "" + value)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Operators are appended only right after a digit, so "12+" ignores a further 'x' and an empty
     * input takes no operator.
     */
    fun operationClick(view: View) {
        if (lastCharIsDigit) {
            val value = findViewById<TextView>(view.id).text.toString()
            findViewById<AutofitTextView>(AppResources.IdResources.editText_input).setText(findViewById<AutofitTextView>(AppResources.IdResources.editText_input).getText().toString() + "" + value)
        }
    }

    /**
     * Allows one point per number, judged by hasDecimal for the segment after the last operator:
     * "1.5+2" takes a point, "1.5" does not.
     */
    fun decimal(view: View) {
        if (!hasDecimal) {
            val value = findViewById<TextView>(view.id).text.toString()
            findViewById<AutofitTextView>(AppResources.IdResources.editText_input).setText(findViewById<AutofitTextView>(AppResources.IdResources.editText_input).getText().toString() + "" + value)
        }
    }

    /**
     * On empty input, substring(0, -1) throws, and the catch leaves the text as it was.
     */
    fun del(view: View) {
        try {
            var value = findViewById<AutofitTextView>(AppResources.IdResources.editText_input).getText().toString()
            value = value.substring(0, value.length - 1)
            findViewById<AutofitTextView>(AppResources.IdResources.editText_input).setText(value)
        } catch (e: Exception) {
        }

    }

    /**
     * setText("") also runs the empty branch of onTextChanged; segmentStart is reset here because
     * that branch leaves it unchanged.
     */
    fun reset(view: View) {
        findViewById<AutofitTextView>(AppResources.IdResources.editText_input).setText("")
        findViewById<AutofitTextView>(AppResources.IdResources.editText_output).setText("")
        hasDecimal = false
        lastCharIsDigit = false
        segmentStart = 0
    }

    /**
     * Evaluates only when the input ends in a digit, then shows the result as a toast and in the
     * output view.
     */
    fun evaluate(view: View) {
        try {
            var result: Double? = null
            if (lastCharIsDigit) {
                result = evaluate(findViewById<AutofitTextView>(AppResources.IdResources.editText_input).getText().toString())
                showToast("" + result)
                findViewById<AutofitTextView>(AppResources.IdResources.editText_output).setText(result!!.toString() + "")
            }
            // History is one string of "expression = result" entries joined by commas, e.g. "2+3 =
            // 5.0,5x2 = 10.0"; getHistory splits it back on ','.
            if (FastSave.getInstance().contains("results")) {
                val s = FastSave.getInstance().getString("results")
                FastSave.getInstance().putString("results", s + "," + findViewById<AutofitTextView>(AppResources.IdResources.editText_input).getText() + " = " + result.toString() + "")
            } else {
                FastSave.getInstance().putString("results", findViewById<AutofitTextView>(AppResources.IdResources.editText_input).getText().toString() + " = " + result.toString() + "")
            }

        } catch (e: Exception) {
            // A failed evaluation leaves no operands or operators behind for the next one, and no
            // earlier result on show.
            operatorsStack.clear()
            operandsStack.clear()
            findViewById<AutofitTextView>(AppResources.IdResources.editText_output).setText("")
        }

    }

    /**
     * Shows nothing when no history is stored.
     */
    fun getHistory(view: View) {
        if (FastSave.getInstance().contains("results")) {
            val s = FastSave.getInstance().getString("results")
            val list = s.split(",".toRegex()).toTypedArray().toList()
            showHistory(list)
        }
    }

    override fun onBillingInitialized() {

    }

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {

    }

    override fun onPurchaseHistoryRestored() {

    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {

    }

}
