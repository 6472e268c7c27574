package search

/**
 * A tab that searches what it lists; the home toolbar's search box hands it the query.
 */
interface SearchPresenter {
    fun search(query: String)
}
