/*
 * Simulates an external payment for a stored order and reports the outcome to the calling app
 * through broadcasts. The launching intent supplies the order id, caller package, amount, product
 * codes, merchant, email, installments and sub-acquirer, which initializeVariables copies into
 * fields. start() looks up the order. If every payment value was supplied it opens
 * FeedbackActivity at once; otherwise it fills spinners and fields so the user can pick what is
 * missing. onActivityResult turns FeedbackActivity's answer into a mock transaction plus a success
 * broadcast, or into a canceled or failed broadcast, and each of these calls done().
 */
package br.com.jalvaro.orderservice.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import br.com.jalvaro.orderservice.R
import br.com.jalvaro.orderservice.data.LocalOrderRepository
import br.com.jalvaro.orderservice.data.LocalProductRepository
import br.com.jalvaro.orderservice.databinding.ActivityExternalPaymentBinding
import br.com.jalvaro.orderservice.entities.LocalOrder
import br.com.jalvaro.orderservice.entities.LocalTransaction
import br.com.jalvaro.orderservice.entities.product.LocalProduct
import br.com.jalvaro.orderservice.entities.product.Multipoint
import br.com.jalvaro.orderservice.services.util.asJson
import br.com.jalvaro.orderservice.services.util.done
import br.com.jalvaro.orderservice.services.util.generateUUID
import br.com.jalvaro.orderservice.services.util.paymentFieldsJson
import br.com.jalvaro.orderservice.services.util.randomString
import br.com.jalvaro.orderservice.services.util.toParcelable
import br.com.jalvaro.orderservice.ui.adapter.PositionAwareArrayAdapter
import br.com.jalvaro.orderservice.util.formatter.CurrencyFormatter
import cielo.orders.aidl.ParcelableSubAcquirer
import cielo.orders.domain.Status

/**
 * Extra names read by initializeVariables; a caller must use these exact keys for its values to be
 * picked up.
 */
private const val KEY_ORDER_ID = "ORDER_ID"

private const val KEY_CALLER_ID = "CALLER_ID"

private const val KEY_AMOUNT = "AMOUNT"

private const val KEY_PRIMARY_CODE = "PRIMARY_CODE"

private const val KEY_SECONDARY_CODE = "SECONDARY_CODE"

private const val KEY_SUB_ACQUIRER = "SUB_ACQUIRER"

private const val KEY_EMAIL = "EMAIL"

private const val KEY_MERCHANT_ID = "MERCHANT_ID"

private const val KEY_INSTALLMENTS = "INSTALLMENTS"

/**
 * Request code for the FeedbackActivity launch; onActivityResult receives it but does not compare
 * it.
 */
private const val REQUEST_CODE = 9800

/**
 * Log tag used by the failure and success broadcasts.
 */
private const val TAG = "LioEmulatorPayment"

class ExternalPaymentActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {

    private val localOrderRepository = LocalOrderRepository()

    private val localProductRepository = LocalProductRepository()

    /**
     * Its clearFormat output is parsed with toLong, and its format output is shown in the amount
     * field, so the two calls must round-trip.
     */
    val currencyFormatter = CurrencyFormatter()

    private lateinit var binding: ActivityExternalPaymentBinding

    /**
     * Set by start() only when the lookup by orderId succeeds; onActivityResult does nothing on
     * success while this is null.
     */
    private var order: LocalOrder? = null

    private var callerId: String? = null

    private var merchant: Multipoint? = null

    private var orderId: String? = null

    /**
     * Zero means no amount was injected, which leaves the amount field editable and makes
     * canAvoidRenderOptions false.
     */
    private var amount = 0L

    private var product: LocalProduct? = null

    private var primaryProduct: String? = null

    private var secondaryProduct: String? = null

    /**
     * Zero means no count was injected; the plus and minus buttons keep it between 1 and 12.
     */
    private var installments = 0L

    private var email: String? = null

    private var subAcquirer: ParcelableSubAcquirer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExternalPaymentBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // Must run before the validations and start(), which all read the fields it fills from the
        // intent.
        initializeVariables()

        validateOrderInitialization()
        validateCallerApplication()

        binding.buttonMinusNewItem.setOnClickListener(this::minusClick)
        binding.buttonPlusNewItem.setOnClickListener(this::plusClick)

        binding.checkout.setOnClickListener(this::checkoutClick)

        // go!
        start()

        // Attached after start() has set the spinner adapters; onItemSelected ignores spinners
        // that were disabled because their value was injected.
        binding.sProductPrimary.onItemSelectedListener = this
        binding.sProductSecondary.onItemSelectedListener = this
        binding.sMerchant.onItemSelectedListener = this
    }

    /**
     * EXECUÇÃO
     */

    private fun checkoutClick(view: View) {
        // A typed positive amount wins over the injected one: if the cleared text is "1500",
        // amount becomes 1500 before checkout.
        val amountValidate = currencyFormatter.clearFormat(binding.orderAmount.text.toString())
        if (amountValidate.isNotEmpty() && amountValidate.toLong() > 0) {
            amount = amountValidate.toLong()
            // Reads the count back from the label, so "03" parses to 3; renderInstallmentOptions
            // always writes a number there.
            installments = binding.installmentsQuantity.text.toString().toLong()
            performCheckout()
        } else if (binding.orderAmount.visibility == View.VISIBLE) {
            binding.tilOrderAmount.error = "Preencha o valor do pagamento"
        } else {
            performCheckout()
        }
    }

    private fun minusClick(view: View) {
        // Keeps the count at 1 or more, so the label never reads "00".
        if (installments < 2) return

        installments -= 1

        binding.installmentsQuantity.text = "%02d".format(installments)
    }

    private fun plusClick(view: View) {
        // Never goes above 12.
        if (installments >= 12) return

        installments += 1

        binding.installmentsQuantity.text = "%02d".format(installments)
    }

    /**
     * A null orderId gives a null lookup result, so it ends in the not-found failure broadcast.
     */
    private fun start() {
        // verifica se existe um pedido com ID especificado e retorna para o app chamador se não existir
        val order = this.orderId?.let { orderId -> localOrderRepository.findById(orderId) }

        if (order != null) {

            // persiste local
            this.order = order

            // se todos os dados de pagamento foram injetados, então simula o pagamento
            if (canAvoidRenderOptions())
                // Every value needed is already known, so no options screen is drawn and the
                // feedback screen opens directly.
                performCheckout()
            else { // ou então, renderiza tela para o usuário decidir
                if (order.items.isEmpty()) emitPaymentFailure("Não é possível realizar um pagamento de um pedido sem itens.")
                else if (order.status == Status.DRAFT) emitPaymentFailure("Não é possível realizar um pagamento com um pedido em status DRAFT.")
                renderScreenOptions()
            }
        } else emitPaymentFailure("Pedido com id $orderId não encontrado")
    }

    /**
     * CONFIGURAÇÕES INICIAIS
     */

    private fun initializeVariables() {
        // The intent read here is the one that started the activity; a missing extra leaves the
        // field null or zero.
        this.orderId = intent?.getStringExtra(KEY_ORDER_ID)
        this.callerId = intent?.getStringExtra(KEY_CALLER_ID)
        this.amount = intent.getLongExtra(KEY_AMOUNT, 0L)
        // The product comes from both codes together; primaryProduct and secondaryProduct then
        // hold its names, or null when no product matches.
        this.product =
            findProduct(intent?.getStringExtra(KEY_PRIMARY_CODE), intent?.getStringExtra(KEY_SECONDARY_CODE))
        this.primaryProduct = product?.primary
        this.secondaryProduct = product?.secondary
        this.merchant = intent?.getStringExtra(KEY_MERCHANT_ID)?.let { codeStr -> findMerchant(codeStr) }
        this.email = intent?.getStringExtra(KEY_EMAIL)
        this.installments = intent.getLongExtra(KEY_INSTALLMENTS, 0L)
        this.subAcquirer = intent?.getParcelableExtra(KEY_SUB_ACQUIRER)
    }

    private fun findProduct(primaryCode: String?, secondaryCode: String?) =
        localProductRepository.findByPrimaryAndSecondary(primaryCode, secondaryCode)

    /**
     * Matches on the merchant code and returns null when no entry has it.
     */
    private fun findMerchant(code: String) = Multipoint.entries.find { it.code == code }

    /**
     * RENDERIZAÇÃO VISUAL
     */

    private fun renderScreenOptions() {
        // Primary must render first because it may assign primaryProduct, which the next call
        // unwraps with !!; installments come after secondary because isPaymentWithInstallments
        // reads both names.
        renderPrimaryProduct()
        renderSecondaryProduct(primaryProduct!!)
        renderInstallmentOptions()
        renderMerchant()
        renderAmount()
    }

    /**
     * Example: amount 1000, both product names set and a merchant found, but an installment
     * product with installments 0, gives false, so the options screen is shown.
     */
    private fun canAvoidRenderOptions() =
        amount > 0 &&
                !primaryProduct.isNullOrBlank() &&
                !secondaryProduct.isNullOrBlank() &&
                merchant != null &&
                (!isPaymentWithInstallments() || (installments > 0))

    private fun renderAmount() {
        // The field is editable only when no amount was injected; an injected amount is shown
        // formatted and greyed out.
        binding.orderAmount.isEnabled = amount == 0L
        if (amount != 0L) {
            binding.orderAmount.background =
                resources.getDrawable(R.drawable.cielo_ux_background_unable)
            binding.orderAmount.setText(currencyFormatter.format(amount.toString()))
            binding.orderAmount.setTextColor(
                resources.getColor(
                    R.color.colorCloud600
                )
            )
        }
        // Reformats the text on every change so the field always shows the formatted amount.
        binding.orderAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val cleanText = currencyFormatter.clearFormat(s)
                val formattedText = currencyFormatter.format(cleanText)

                // setText would fire this watcher again, so it is removed during the rewrite and
                // added back afterwards.
                binding.orderAmount.removeTextChangedListener(this)
                binding.orderAmount.setText(formattedText)
                // Puts the cursor at the end of the new text, which can be longer or shorter than
                // what was typed.
                binding.orderAmount.setSelection(formattedText.length)
                binding.orderAmount.addTextChangedListener(this)
                // Any edit clears the error set by checkoutClick.
                binding.tilOrderAmount.error = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun renderPrimaryProduct() {
        // With no injected primary, secondaryProduct is cleared too so the secondary list is built
        // for the default primary; first() throws if the repository returns no products.
        if (primaryProduct == null) {
            secondaryProduct = null
            val products = localProductRepository.findAll().map { it.primary }.distinct()
            binding.sProductPrimary.adapter = PositionAwareArrayAdapter(this, products)
            primaryProduct = products.first()
        } else {
            // An injected primary is shown as the only, locked choice.
            binding.sProductPrimary.isEnabled = false
            binding.sProductPrimary.adapter =
                PositionAwareArrayAdapter(this, listOf(primaryProduct.toString()))
        }
    }

    private fun renderSecondaryProduct(primary: String) {
        // A null secondary means the user chooses: the list holds every secondary of this primary
        // and the first one is preselected.
        if (secondaryProduct == null) {
            val products = localProductRepository.findByPrimary(primary).map { it.secondary }
            binding.sProductSecondary.adapter = PositionAwareArrayAdapter(this, products)
            secondaryProduct = products.first()
        } else {
            binding.sProductSecondary.isEnabled = false
            binding.sProductSecondary.adapter =
                PositionAwareArrayAdapter(this, listOf(secondaryProduct.toString()))
        }
    }

    /**
     * Locks the spinner to the injected merchant when there is one, otherwise lists every
     * Multipoint long name; the with block returns the spinner itself.
     */
    private fun renderMerchant() = with(binding.sMerchant) {
        isEnabled = true
        val merchants = when {
            merchant != null -> {
                isEnabled = false
                listOf(merchant!!.longName)
            }

            else -> Multipoint.entries.map { it.longName }
        }
        adapter = PositionAwareArrayAdapter(this@ExternalPaymentActivity, merchants)
        this
    }

    private fun renderInstallmentOptions() {
        if (isPaymentWithInstallments()) {
            binding.installmentContainer.visibility = View.VISIBLE
            // None injected (0) counts as 1, so plus goes on to 2; 3 is shown as "03".
            installments = installments.coerceAtLeast(1L)
            binding.installmentsQuantity.text = "%02d".format(installments)
        } else {
            binding.installmentContainer.visibility = View.GONE
            // Products without installments always pay in a single installment; the label says so
            // too, since checkoutClick reads the count from it.
            installments = 1L
            binding.installmentsQuantity.text = "%02d".format(installments)
        }
    }

    private fun performCheckout() {
        // The started broadcast carries no package, unlike the others, and
        // FLAG_INCLUDE_STOPPED_PACKAGES lets it reach stopped apps too.
        emitPaymentStarted()
        // The outcome comes back through onActivityResult as the "type" extra: FeedbackActivity's
        // SUCCESS, CANCELED or ERROR.
        startActivityForResult(Intent(this, FeedbackActivity::class.java), REQUEST_CODE)
    }

    /**
     * VALIDAÇÕES INICIAIS
     */

    private fun validateCallerApplication() {
        // callerId is the package that every result broadcast targets, so without it results
        // cannot reach the caller.
        if (this.callerId.isNullOrEmpty()) {
            Toast.makeText(
                applicationContext,
                "Caller Id nulo ou vazio. Você não receberá os callbacks de pagamento corretamente.",
                Toast.LENGTH_LONG
            )
                .show()
            finish()
        }
    }

    private fun validateOrderInitialization() {
        // Each check shows its own toast and calls finish().
        if (this.orderId.isNullOrEmpty()) {
            Toast.makeText(applicationContext, "Order Id não pode ser nulo.", Toast.LENGTH_LONG)
                .show()
            finish()
        }
        if (this.amount <= 0L) {
            Toast.makeText(applicationContext, "Campo amount deve ser maior que zero.", Toast.LENGTH_LONG)
                .show()
            finish()
        }
    }

    /**
     * LISTENERS DE AÇÂO DO USUÀRIO
     */

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (parent) {
            // The merchant is found again by its long name, the same text the spinner shows.
            binding.sMerchant -> if (binding.sMerchant.isEnabled) this.merchant =
                Multipoint.entries.find { it.longName == parent.selectedItem.toString() }

            // A new primary clears the secondary and refills its list, which preselects that
            // primary's first secondary.
            binding.sProductPrimary -> if (binding.sProductPrimary.isEnabled) {
                primaryProduct = parent.selectedItem.toString()
                secondaryProduct = null
                renderSecondaryProduct(primaryProduct!!)
            }

            binding.sProductSecondary -> if (binding.sProductSecondary.isEnabled) {
                secondaryProduct = parent.selectedItem.toString()
                // The secondary decides whether installments apply, so the installment view is
                // redrawn.
                renderInstallmentOptions()
            }

            else -> {}
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }

    /**
     * BROADCASTS
     */

    private fun emitPaymentStarted() {
        val intent = Intent()
        intent.action = "cielo.sdk.PAYMENT_STARTED"
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        sendBroadcast(intent)
    }

    private fun emitPaymentCanceled() {
        val intent = Intent()
        intent.action = "cielo.sdk.PAYMENT_CANCELED"
        // Setting the package limits delivery to the caller app.
        intent.`package` = callerId
        intent.putExtra("MESSAGE", "Operação cancelada pelo usuário")
        sendBroadcast(intent)
        done()
    }

    private fun emitPaymentFailure(message: String = "Não foi possível concluir o processo de pagamento") {
        val intent = Intent()
        intent.action = "cielo.sdk.PAYMENT_FAILED"
        // The message explains the failure to the caller and is also logged.
        intent.`package` = callerId
        intent.putExtra("MESSAGE", message)
        Log.w(
            TAG,
            "Sending payment failure broadcast. action=${intent.action}, package=${intent.`package`}, message=[$message]"
        )
        sendBroadcast(intent)
        done()
    }

    private fun emitPaymentSuccess(order: LocalOrder) {
        val intent = Intent()
        intent.action = "cielo.sdk.ON_PAYMENT"
        intent.`package` = callerId
        // The whole order, including the newly added transaction, goes out as a parcelable.
        intent.putExtra("PAYMENT", order.toParcelable())
        Log.i(
            TAG,
            "Sending success broadcast. action=${intent.action}, package=${intent.`package`}, order=[${order.asJson()}]"
        )
        sendBroadcast(intent)
        done()
    }

    /**
     * CALLBACKS PAYMENTS
     */

    @Deprecated("Replace with Activity Result API")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result intent matches no branch, so nothing is broadcast; a result without a
        // "type" extra defaults to SUCCESS and is handled as a success. The request code is not
        // checked.
        when (data?.getIntExtra("type", FeedbackActivity.SUCCESS)) {
            FeedbackActivity.SUCCESS -> {
                // Without a found order a success result sends no broadcast.
                order?.let { order ->
                    val prod =
                        localProductRepository.findByName(primaryProduct, secondaryProduct)
                    val paymentFieldsJSON = paymentFieldsJson(
                        prod.primaryCode,
                        prod.secondaryCode,
                        prod.primary,
                        prod.secondaryName,
                        // Paid straight from the intent without an installment count: one.
                        installments.coerceAtLeast(1L).toString(),
                        merchant?.code,
                        subAcquirer = subAcquirer?.asJson())
                    // Most fields are fixed mock values or random strings; only the id, amount,
                    // payment fields and access key vary with the payment.
                    val transaction = LocalTransaction(
                        generateUUID(),
                        "mock_externalId",
                        "",
                        randomString(6),
                        randomString(6),
                        "mock_brand",
                        "mock_mask",
                        "mock_terminal",
                        amount,
                        paymentFieldsJSON,
                        0,
                        order.accessKey ?: ""
                    )
                    // The transaction is added to the order before the broadcast, so the caller
                    // sees it in the payload.
                    order.addTransaction(transaction)
                    emitPaymentSuccess(order)
                }
            }

            FeedbackActivity.CANCELED -> emitPaymentCanceled()
            FeedbackActivity.ERROR -> emitPaymentFailure("Falha no processo de pagamento")
        }
    }

    /**
     * Both names must start with the expected prefixes; a credit primary paired with any other
     * secondary gives false.
     */
    private fun isPaymentWithInstallments() =
        primaryProduct?.startsWith("CREDITO") == true &&
                secondaryProduct?.startsWith("PARCELADO") == true
}
