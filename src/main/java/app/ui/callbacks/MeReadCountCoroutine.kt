/*
 * Mirrors the database read count into readCount; run keeps collecting until the flow ends or is
 * cancelled.
 */
package app.ui.callbacks

import kotlinx.coroutines.flow.collectLatest

// 已读数量 统计
class MeReadCountCoroutine(private val viewModel: MeViewModel) {

    suspend fun run() {
        viewModel.database.newsDao().getReadCount().collectLatest { count ->
            viewModel.readCount.postValue(count)
        }
    }
}
