/*
 * Estimates stored news size as the summed per-item sizes scaled by row count over loaded items,
 * or 0 when empty.
 */
package app.ui.callbacks

import kotlinx.coroutines.flow.FlowCollector

class NewsCacheSizeFlow(private val viewModel: MeViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Long>) {
        val dao = viewModel.database.newsDao()
        val newsArray = dao.getAllNews() ?: emptyArray()
        val number = dao.findAllNewsCount()
        val sum = newsArray.sumOf {
            it?.deduceStorageSize() ?: 0
        }
        if (sum == 0 || newsArray.isEmpty()) {
            collector.emit(0L)
        } else {
            (number / newsArray.size.toFloat() * sum).toLong().let {
                collector.emit(it)
            }
        }
    }

}
