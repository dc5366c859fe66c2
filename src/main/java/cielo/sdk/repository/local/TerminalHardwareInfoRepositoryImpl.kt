package cielo.sdk.repository.local

import android.content.Context
import cielo.sdk.utils.SingleLineQueryProvider

private const val URI_HARDWARE_INFO =
    "content://cielo.terminalInfo.consult.provider/terminalInfo"

/**
 * Keys looked up in the map returned by the provider query.
 */
private const val SERIAL_NUMBER = "SERIAL_NUMBER"
private const val IMEI_NUMBER = "IMEI"
private const val MANUFACTURER = "MANUFACTURER"
private const val MODEL = "MODEL"

private const val UNDEFINED = "UNDEFINED"

/**
 * O <b>TerminalHardwareInfoRepositoryImpl</b> é a implementação de TerminalHardwareInfoRepository
 * que retorna informações de hardware como numero de série e IMEI do terminal
 */
internal class TerminalHardwareInfoRepositoryImpl(private var context: Context) :
    TerminalHardwareInfoRepository {

    /**
     * Queried once, on first field access; later calls reuse this map, so values changed
     * afterwards are not seen.
     */
    private val map: Map<String, Any?> by lazy {
        retrieveData()
    }

    /**
     * Consulta o provider de informações do terminal e retorna os dados em um mapa
     *
     * @return o mapa com as informações de hardware do terminal
     */
    private fun retrieveData(): Map<String, Any?> {
        val query = SingleLineQueryProvider(context.contentResolver)
        return query.retrieveData(URI_HARDWARE_INFO)
    }

    /**
     * A missing key or null value yields UNDEFINED, so these getters never return null; other
     * value types are turned into text with toString().
     */
    private fun mapField(key: String): String {
        return map[key]?.toString() ?: UNDEFINED
    }

    /**
     * Esse método deve retornar o número de série do terminal
     *
     * @return o número de série do terminal
     */
    override fun retrieveSerialNumber() = mapField(SERIAL_NUMBER)

    /**
     * Esse método deve retornar o imei do chip SIM1
     *
     * @return o número de IMEI do terminal
     */
    override fun retrieveImeiNumber(): String = mapField(IMEI_NUMBER)

    /**
     * Esse método deve retornar o fabricante do terminal
     *
     * @return o fabricante do terminal
     */
    override fun retrieveManufacturer(): String = mapField(MANUFACTURER)

    /**
     * Esse método deve retornar o modelo do terminal
     *
     * @return o modelo do terminal
     */
    override fun retrieveModel(): String = mapField(MODEL)
}
