/*
 * Tags where a follow change came from, so each listening row can skip its own events.
 */
package app.election.holder

enum class UpdateSource {
    FromSummary,
    FromSingleDetail
}
