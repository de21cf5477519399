package streamline

/**
 * The detail page a streamline list leads to: title detail (CDP) or event detail (EDP).
 */
enum class EndpointStatusTarget {
    CDP,
    EDP
}
