package cielo.orders.domain

/**
 * Codes are not contiguous: 12, 22 to 27 and 31 have no entry.
 */
enum class V40Code(val code : Int) {
    /**
     * The value -1 lies outside every other code, so it only marks the lookup fallback.
     */
    UNKNOWN (-1),
    /** Injeção de chaves criptográficas */
    INICIALIZACAO(1),
    /** Teste de comunicação com o adquirente */
    TESTE_COMUNICACAO(2),
    /** Forçar o fechamento de um lote sem esperar o fechamento automático */
    FECHAMENTO_LOTE(3),
    /** Crédito e débito à vista */
    CREDITO_VISTA(4),
    /** Parcelado ADM */
    CREDITO_PARC_ADM(5),
    /** Parcelado loja */
    CREDITO_PARC_LOJA(6),
    /** Crédito e débito pré-autorizado */
    PRE_AUTORIZACAO(7),
    /** Débito à vista autenticado */
    DEBITO_VISTA(8),
    /** Débito pré-datado */
    DEBITO_PRE_DATADO(9),
    /** Crediário - Venda */
    CREDIARIO_VENDA(10),
    /** Crediário - Simulação */
    CREDIARIO_SIMULACAO(11),
    /** Alimentação da refeição - VISA Vale */
    ALIMENTACAO_REFEICAO(13),
    /** VISA Cash - Pagamento de débito */
    VISA_CASH_CONSUMO(14),
    /** VISA Cash – Consulta de saldo */
    VISA_CASH_SALDO(15),
    /** VISA Cash – Extrato do cartão */
    VISA_CASH_EXTRATO(16),
    /** Recarga de celular - pagamento em dinheiro */
    RECARGA_CELULAR_CREDITO(17),
    /** Recarga de celular - pagamento por débito */
    RECARGA_CELULAR_DEBITO(18),
    /** Pagamentos de contas */
    PAGAMENTO_CONTA(19),
    /** Consulta de status do pagamento de uma conta */
    CONSULTA_PAGAMENTO_CONTA(20),
    /** Saque (Cash out) */
    SAQUE(21),
    /** Cancelamento de venda */
    CANCELAMENTO_VENDA(28),
    /** Coleta de informações adicionais */
    INFORMACOES_ADICIONAIS(29),
    /** Resgate de prêmios com a Vitrine do Resgate */
    RESGATE_PREMIOS(30),
    /** Frotas */
    FROTAS(32),
    /** Consulta de saldo em outras bandeiras */
    CONSULTA_SALDO(33),
    /** Modificação de senha - senha de supervisor */
    SENHA_SUPERVISOR(34),
    /** Modificação de senha - senha de operador */
    SENHA_OPERADOR(35);

    /**
     * Codes are unique, so at most one entry matches. For example, 12 and -1 both return UNKNOWN.
     */
    companion object {
        /** Returns the entry with the given code, or UNKNOWN if none matches. */
        fun getByCode(codigoFluxo: Int): V40Code =
                values().filter { codigoFluxo == it.code }.firstOrNull() ?: UNKNOWN
    }
}
