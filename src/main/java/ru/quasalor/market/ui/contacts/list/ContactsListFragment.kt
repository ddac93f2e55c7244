/*
 * Shows the contacts of one region as a list, or an empty-state panel when the region has none.
 * Moxy creates the presenter through providePresenter, and the presenter then pushes a
 * ContactRegion into showContactRegion. That method fills the region field and chooses whether the
 * list or the empty view is visible. Taps on a contact and touches on the region field are passed
 * back to the presenter.
 */
package ru.quasalor.market.ui.contacts.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.databinding.FragmentContactsListBinding
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.contacts.list.ContactsListPresenter
import unnamed.BaseFragment
import unnamed.ContactDelegate
import unnamed.ContactRegionView
import unnamed.ContactsAdapter
import unnamed.gone
import unnamed.setOnTouchAction
import unnamed.viewBinding
import unnamed.visible

class ContactsListFragment : BaseFragment(2131492920), ContactRegionView {

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: ContactsListPresenter

    companion object {
        fun newInstance(): ContactsListFragment {
            return ContactsListFragment()
        }
    }

    private val bindingDelegate = viewBinding<FragmentContactsListBinding>(FragmentContactsListBinding::bind)
    private val binding by bindingDelegate

    /**
     * Built on first use in onViewCreated; each contact tap asks the presenter to open the dialer
     * for that contact.
     */
    private val adapter: ContactsAdapter by lazy {
        ContactsAdapter(
            ContactDelegate { contact ->
                presenter.openDialer(contact)
            },
        )
    }

    @ProvidePresenter
    fun providePresenter(): ContactsListPresenter = scope.getInstance(ContactsListPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty-state texts are set once here, so they are ready whenever showContactRegion
        // later reveals viewEmpty.
        setEmptyTexts()
        with(binding) {
            editRegion.setOnTouchAction { presenter.openRegionSelection() }
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
        }
    }

    private fun setEmptyTexts() {
        with(binding) {
            // Both texts are looked up by key in ResourceManager, not read from layout strings.
            contactEmptyTitle.text = resourceManager.getMessage("contact_not_found")
            contactEmptyDescription.text = resourceManager.getMessage("contact_no_contacts_for_this_region")
        }
    }

    /**
     * Only a non-empty list reaches the adapter. For example, a region with zero contacts hides
     * recyclerView and shows viewEmpty, while three contacts are set as items and the list is
     * shown.
     */
    override fun showContactRegion(contactRegion: ContactRegion) {
        with(binding) {
            editRegion.setText(contactRegion.title)
            val contacts = contactRegion.contacts

            if (contacts.isEmpty()) {
                recyclerView.gone()
                viewEmpty.visible()
            } else {
                adapter.setItems(contacts)
                viewEmpty.gone()
                recyclerView.visible()
            }
        }
    }
}
