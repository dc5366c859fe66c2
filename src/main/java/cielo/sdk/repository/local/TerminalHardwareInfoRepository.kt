package cielo.sdk.repository.local

/**
 * O <b>TerminalHardwareInfoRepository</b> é uma interface que define os métodos que serão
 * implementados para retornar informações de hardware como numero de série e IMEI do terminal
 */
internal interface TerminalHardwareInfoRepository {
    /**
     * Esse método deve retornar o número de série do terminal
     *
     * @return o número de série do terminal
     */
    fun retrieveSerialNumber(): String


    /**
     * Esse método deve retornar o imei do chip SIM1
     *
     * @return o número de IMEI do terminal
     */
    fun retrieveImeiNumber(): String


    /**
     * Esse método deve retornar o fabricante do terminal
     *
     * @return o fabricante do terminal
     */
    fun retrieveManufacturer(): String


    /**
     * Esse método deve retornar o modelo do terminal
     *
     * @return o modelo do terminal
     */
    fun retrieveModel(): String
}
