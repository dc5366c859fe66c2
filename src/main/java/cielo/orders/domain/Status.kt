package cielo.orders.domain

/**
 * Order states. They cross Binder and JSON by the constant's name.
 *
 * A draft takes items and is placed (ENTERED); an entered order is paid, approved or rejected; a
 * paid order is canceled or closed; a canceled or rejected order may be entered again.
 */
enum class Status {
    DRAFT,
    ENTERED,
    RE_ENTERED,
    PAID,
    APPROVED,
    REJECTED,
    CANCELED,
    CLOSED;

    fun allowItemEdition() = this == DRAFT || this == RE_ENTERED

    fun allowEntering() = this == DRAFT || this == RE_ENTERED

    fun allowMarkAsPaid() = this == ENTERED || this == RE_ENTERED || this == APPROVED

    fun allowApproval() = this == ENTERED || this == RE_ENTERED

    fun allowRejection() = this == ENTERED || this == RE_ENTERED

    fun allowCancellation() = this == PAID

    fun allowClosing() = this == PAID

    fun allowReEntering() = this == CANCELED || this == REJECTED
}
