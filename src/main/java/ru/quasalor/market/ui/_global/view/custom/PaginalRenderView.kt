/*
 * Hosts a swipe-to-refresh list, an empty-state container and a full-screen layout, and shows one
 * of them for each paginator State while feeding that state's items to the adapter. setup stores
 * the refresh callback and adapter in nullable fields that the pull gesture and renderState reach
 * only through safe calls, so list content changes only after setup has run. renderState posts its
 * work, so the changes run on the UI thread after the call returns.
 */
package ru.quasalor.market.ui._global.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.quasalor.market.presentation._global.Paginator.State
import toothpick.Toothpick
import unnamed.ItemAdapter
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import ru.quasalor.market.databinding.ViewPaginalRenderBinding
import unnamed.addSystemBottomPadding
import unnamed.gone
import unnamed.visible

class PaginalRenderView @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null,
   defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

   private val binding: ViewPaginalRenderBinding
   /**
    * Null until setup, so a pull-to-refresh before then only shows the spinner.
    */
   private var refreshCallback: (() -> Unit)? = null
   /**
    * Until setup stores it, renderState skips every adapter call but still changes visibility.
    */
   private var adapter: ItemAdapter? = null

   init {
      Toothpick.inject(this, Toothpick.openScope("app scope"))
      // Attaching to root makes the inflated layout a child of this FrameLayout.
      binding = ViewPaginalRenderBinding.inflate(LayoutInflater.from(context), this, true)
      binding.swipeToRefresh.setOnRefreshListener {
         refreshCallback?.invoke()
      }
      // Tells the RecyclerView that adapter changes never change its own size.
      binding.recyclerView.setHasFixedSize(true)
      binding.recyclerView.addSystemBottomPadding()
   }

   val recyclerView: RecyclerView
      get() = binding.recyclerView
    
   /** выставление разметки пустого контейнера (Пустой)*/
   fun setEmptyView(emptyView: View) {
      // Clearing first keeps exactly one empty view, so a second call replaces the first.
      binding.emptyContainer.removeAllViews()
      binding.emptyContainer.addView(emptyView)
   }

   /** 
    * начальное установка кастомизации recyclerView.
    */
   fun setup(
      refreshCallback: () -> Unit,
      adapter: ItemAdapter,
      layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context),
      itemDecorator: ItemDecoration? = null,
      itemTouchHelper: ItemTouchHelper? = null,
      emptyRes: Int? = null
   ) {
      this.refreshCallback = refreshCallback
      this.adapter = adapter
      binding.recyclerView.layoutManager = layoutManager
      binding.recyclerView.adapter = adapter
      // Added alongside any decorations already on the list, so each setup call with a decorator
      // adds one more.
      itemDecorator?.let { binding.recyclerView.addItemDecoration(it) }
      // Inflating a resource clears the container, replacing any view set through setEmptyView.
      emptyRes?.let {
         binding.emptyContainer.removeAllViews()
         LayoutInflater.from(binding.emptyContainer.context).inflate(it, binding.emptyContainer, true)
      }
      itemTouchHelper?.attachToRecyclerView(binding.recyclerView)
   }

   /**
    * отрисовка состояния данных
    */
   fun renderState(state: State<*>) {
      // Because the work is posted, states rendered in quick succession apply in call order, and
      // the last one decides what is shown.
      post {
         when (state) {
            is State.Empty<*> -> {
               binding.swipeToRefresh.isRefreshing = false
               binding.fullscreenProgressView.root.gone()
               adapter?.setProgress(false)
               adapter?.setItems(emptyList(), false)
               binding.emptyContainer.visible()
               binding.swipeToRefresh.visible()
            }
            is State.EmptyError<*> -> {
               binding.swipeToRefresh.isRefreshing = false
               // The full-screen layout is shown here while the list and empty container are both
               // hidden.
               binding.fullscreenProgressView.root.visible()
               adapter?.setProgress(false)
               adapter?.setItems(emptyList(), false)
               binding.emptyContainer.gone()
               binding.swipeToRefresh.gone()
            }
            is State.EmptyProgress<*> -> {
               binding.swipeToRefresh.isRefreshing = false
               binding.fullscreenProgressView.root.gone()
               // The adapter's progress flag goes on over an empty list, with the empty container
               // visible behind it.
               adapter?.setProgress(true)
               adapter?.setItems(emptyList(), false)
               binding.emptyContainer.visible()
               binding.swipeToRefresh.visible()
            }
            is State.Data<*> -> {
               binding.swipeToRefresh.isRefreshing = false
               binding.fullscreenProgressView.root.gone()
               adapter?.setProgress(false)
               // Unchecked cast: the items are passed on as List<Any> whatever their element type.
               adapter?.setItems(state.items() as List<Any>, false)
               binding.emptyContainer.gone()
               binding.swipeToRefresh.visible()
            }
            is State.Refresh<*> -> {
               // Only the Refresh branch leaves the pull-to-refresh spinner running; every other
               // branch stops it.
               binding.swipeToRefresh.isRefreshing = true
               binding.fullscreenProgressView.root.gone()
               adapter?.setProgress(false)
               adapter?.setItems(state.items() as List<Any>, false)
               binding.emptyContainer.gone()
               binding.swipeToRefresh.visible()
            }
            is State.PageProgress<*> -> {
               binding.swipeToRefresh.isRefreshing = false
               binding.fullscreenProgressView.root.gone()
               // The adapter's progress flag goes on with the current items kept, unlike
               // EmptyProgress, which clears them.
               adapter?.setProgress(true)
               adapter?.setItems(state.items() as List<Any>, false)
               binding.emptyContainer.gone()
               binding.swipeToRefresh.visible()
            }
            is State.NewPage<*> -> {
               binding.swipeToRefresh.isRefreshing = false
               binding.fullscreenProgressView.root.gone()
               adapter?.setProgress(false)
               // Only this branch passes true as setItems' second argument.
               adapter?.setItems(state.items() as List<Any>, true)
               binding.emptyContainer.gone()
               binding.swipeToRefresh.visible()
            }
         }
      }
   }
}
