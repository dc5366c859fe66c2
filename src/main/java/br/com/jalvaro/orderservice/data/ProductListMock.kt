/*
 * Holds a fixed catalog of primary products, each with its own list of secondary products. The
 * whole list is built when a ProductListMock is created, and callers read it through
 * productListMock. Nothing here fetches data or changes it later.
 */
package br.com.jalvaro.orderservice.data

import cielo.orders.domain.product.PrimaryProduct
import cielo.orders.domain.product.SecondaryProduct

class ProductListMock {

    /**
     * Primary entries come in the order 1000, 2000, 3000, 2500, 4000, 9999, 5000. Secondary
     * entries inside a group are not sorted by code, so any consumer that depends on order gets
     * this exact sequence. Each primary's string code matches its numeric id, for example 2500L
     * and "2500". In the first four groups a secondary id is the primary id plus its code, for
     * example 3000 + 2 = 3002. The CARTAO LOJA, PIX and FROTAS entries use other ids. Each
     * secondary list is an ArrayList, so whoever holds this instance can change it in place.
     */
    val productListMock = listOf<PrimaryProduct>(
        PrimaryProduct(1000L, "1000", "CREDITO", arrayListOf(SecondaryProduct(1001L, "1", "CREDITO A VISTA"),
            SecondaryProduct(1003L, "3", "CREDITO PARCELADO ADM"),
            SecondaryProduct(1002L, "2", "CREDITO PARCELADO LOJA"),
            SecondaryProduct(1006L, "6", "PARCELADO BANCO"),
            SecondaryProduct(1007L, "7", "CREDIARIO CREDITO"),
            SecondaryProduct(1005L, "5", "PRE-AUTORIZACAO"))),
        PrimaryProduct(2000L, "2000","DEBITO", arrayListOf(SecondaryProduct(2001L, "1", "DEBITO A VISTA"),
            SecondaryProduct(2004L, "4", "PAGTO FATURA DEBITO"))),
        PrimaryProduct(3000L, "3000","VOUCHER", arrayListOf(SecondaryProduct(3002L, "2", "VOUCHER ALIMENTACAO"),
            SecondaryProduct(3001L, "1", "VOUCHER REFEICAO"),
            SecondaryProduct(3003L, "3", "VOUCHER AUTOMOTIVO"),
            SecondaryProduct(3004L, "4", "VOUCHER CULTURA"),
            SecondaryProduct(3005L, "5", "VOUCHER PEDAGIO"),
            SecondaryProduct(3006L, "6", "VOUCHER BENEFICIOS"),
            SecondaryProduct(3007L, "7", "VOUCHER AUTO"),
            SecondaryProduct(3008L, "8", "VOUCHER CONSULTA DE SALDO"),
            SecondaryProduct(3009L, "9", "VOUCHER VALE PEDAGIO"))),
        PrimaryProduct(2500L, "2500","CREDIARIO", arrayListOf(SecondaryProduct(2501L, "1", "CREDIARIO VENDA"),
            SecondaryProduct(2502L, "2", "CREDIARIO SIMULACAO"))),
        PrimaryProduct(4000L, "4000","CARTAO LOJA", arrayListOf(SecondaryProduct(4001L, "1", "CARTAO LOJA VISTA"),
            SecondaryProduct(4002L, "2", "CARTAO LOJA PARCELADO LOJA"),
            SecondaryProduct(4003L, "2", "CARTAO LOJA PARCELADO"),
            SecondaryProduct(4004L, "3", "CARTAO LOJA PARCELADO BANCO"),
            SecondaryProduct(4005L, "4", "CARTAO LOJA PAGTO FATURA CHEQUE"),
            SecondaryProduct(4006L, "5", "CARTAO LOJA PAGTO FATURA DINHEIRO"))),
        PrimaryProduct(9999L, "9999","PIX", arrayListOf(SecondaryProduct(2L, "2", "PAGAMENTO"))),
        PrimaryProduct(5000L, "5000","FROTAS", arrayListOf(SecondaryProduct(5001L, "7", "FROTAS")),
        ))

}
