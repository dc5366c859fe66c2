/*
 * Handles a cancellation request sent from outside the app. It looks up the order and its matching
 * transaction, then reports the outcome by broadcast. onCreate reads the order id, code, auth code
 * and amount extras and fills the screen from the repository. If either lookup fails, it sends a
 * failure broadcast at once. The cancel button starts FeedbackActivity for a result.
 * onActivityResult then either records a cancellation transaction on the order and broadcasts
 * success, or broadcasts cancellation or failure. Each emit method calls done() after sending its
 * broadcast.
 */
package br.com.jalvaro.orderservice.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import br.com.jalvaro.orderservice.data.LocalOrderRepository
import br.com.jalvaro.orderservice.databinding.CancellationActivityBinding
import br.com.jalvaro.orderservice.entities.LocalOrder
import br.com.jalvaro.orderservice.entities.LocalTransaction
import br.com.jalvaro.orderservice.services.util.done
import br.com.jalvaro.orderservice.services.util.generateUUID
import br.com.jalvaro.orderservice.services.util.paymentFieldsJson
import br.com.jalvaro.orderservice.services.util.randomString
import br.com.jalvaro.orderservice.services.util.toParcelable
import br.com.jalvaro.orderservice.util.formatter.CurrencyFormatter

private const val TAG = "CancellationActivity"

/**
 * Request code passed to startActivityForResult; onActivityResult never compares against it.
 */
private const val REQUEST_CODE = 9900

class ExternalCancellationActivity : AppCompatActivity() {
    private val localOrderRepository = LocalOrderRepository()

    private val currencyFormatter = CurrencyFormatter()
    private var orderId: String = ""
    private var cieloCode: String = ""
    private var authCode: String = ""
    private var amount: Long = 0
    /**
     * order and transaction are set only when both lookups in onCreate succeed, and the SUCCESS
     * branch of onActivityResult reads both.
     */
    private lateinit var order: LocalOrder
    private lateinit var transaction: LocalTransaction
    private lateinit var binding: CancellationActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CancellationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.cancelTransactionButton.setOnClickListener { onCancelButtonClick() }

        // These three string extras are required: if one is missing, !! throws a
        // NullPointerException during onCreate. A missing AMOUNT becomes 0 and is still used in
        // the transaction lookup.
        orderId = intent.getStringExtra("ORDER_ID")!!
        cieloCode = intent.getStringExtra("CIELO_CODE")!!
        authCode = intent.getStringExtra("AUTH_CODE")!!
        amount = intent.getLongExtra("AMOUNT", 0)

        val foundOrder = localOrderRepository.findById(orderId)

        if (foundOrder != null) {
            order = foundOrder
            binding.textOrderId.text = order.id
            binding.textOrderAmount.text = currencyFormatter.format(order.amount)

            // The transaction must match the order on code, auth code and amount together.
            val foundTransaction = localOrderRepository.findTransaction(order, cieloCode, authCode, amount)

            if (foundTransaction != null) {
                transaction = foundTransaction
                binding.textTxId.text = transaction.id
                binding.textTxAmount.text = currencyFormatter.format(transaction.amount)
            } else {
                emitOperationFailure("Transação não encontrada")
            }
        } else {
            emitOperationFailure("Pedido com id $orderId não encontrado")
        }
    }

    @Deprecated("Deprecated on super")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The branch depends only on the type extra. A null data intent matches no branch, so
        // nothing is emitted. An intent without the extra defaults to SUCCESS.
        when (data?.getIntExtra("type", FeedbackActivity.SUCCESS)) {
            FeedbackActivity.SUCCESS -> {
                // The new cancellation transaction is built from the found one with a fresh UUID
                // and two random 6-character strings. It is added to the order before the order is
                // broadcast.
                order.addCancellationTransaction(
                    LocalTransaction(
                        transaction,
                        generateUUID(),
                        randomString(6),
                        randomString(6),
                        paymentFieldsJson(statusCode = "2")
                    )
                )

                emitOperationSuccess(order)
            }
            FeedbackActivity.CANCELED -> emitOperationCanceled("Operação cancelada pelo usuário")
            FeedbackActivity.ERROR -> emitOperationFailure("Falha no processo de pagamento")
        }
    }

    private fun performCancel() {
        startActivityForResult(Intent(this, FeedbackActivity::class.java), REQUEST_CODE)
    }

    private fun emitOperationCanceled(message: String = "Não foi possível concluir o processo de cancelamento") {
        val broadcastIntent = Intent()
        broadcastIntent.action = "cielo.sdk.cancel.ON_CANCELED"
        broadcastIntent.putExtra("MESSAGE", message)
        sendBroadcast(broadcastIntent)
        done()
    }

    private fun emitOperationFailure(message: String = "Não foi possível concluir o processo de cancelamento") {
        val broadcastIntent = Intent()
        broadcastIntent.action = "cielo.sdk.cancel.ON_FAILED"
        broadcastIntent.putExtra("MESSAGE", message)
        Log.w(TAG, "Sending failure broadcast: ${broadcastIntent.toUri(0)}")
        sendBroadcast(broadcastIntent)
        done()
    }

    private fun emitOperationSuccess(order: LocalOrder) {
        val broadcastIntent = Intent("cielo.sdk.cancel.ON_SUCCESS")
        // The whole order, now holding the cancellation transaction, is sent as a Parcelable
        // extra.
        broadcastIntent.putExtra("CANCELLATION", order.toParcelable())
        Log.i(TAG, "Sending success broadcast: ${broadcastIntent.toUri(0)}")
        sendBroadcast(broadcastIntent)
        done()
    }

    private fun onCancelButtonClick() {
        Log.d(TAG, "Starting cancel")
        performCancel()
    }
}
