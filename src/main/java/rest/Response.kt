package rest

/**
 * Outcome of a RestClient call: [ResponseSuccess] or [ResponseFailure].
 */
internal sealed interface Response
