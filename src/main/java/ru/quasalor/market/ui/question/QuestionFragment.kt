/*
 * newInstance stores an optional order id and number, and installModules binds the id into the
 * scope as a FilterResponseSource named by OrderId. The presenter drives the screen through
 * SupportView calls: progress, contact rows, the account email and the sent notice, after which
 * the screen goes back. Send passes the typed question and email on.
 */
package ru.quasalor.market.ui.question

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentQuestionBinding
import ru.quasalor.market.di.OrderId
import ru.quasalor.market.entity.common.Contact
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.question.QuestionPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.FilterResponseSource
import unnamed.SupportView
import unnamed.gone
import unnamed.inflate
import unnamed.showSnackMessage
import unnamed.viewBinding
import unnamed.visible

/** A question about an order, or without one a question in general: e-mail, phones to call, the text. */
class QuestionFragment : BaseFragment(R.layout.fragment_question), SupportView {

    companion object {
        /**
         * Both may be null; a missing number gives the general feedback title.
         */
        fun newInstance(orderId: String?, number: String?) =
            QuestionFragment().apply { arguments = bundleOf("orderId" to orderId, "number" to number) }
    }

    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: QuestionPresenter

    @ProvidePresenter
    fun providePresenter(): QuestionPresenter = scope.getInstance(QuestionPresenter::class.java)

    private val binding by viewBinding(FragmentQuestionBinding::bind)

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(object : Module() {
            init {
                // FilterResponseSource.of receives the orderId unchanged, which is null when the
                // question is general.
                bind(FilterResponseSource::class.java).withName(OrderId::class.java)
                    .toInstance(FilterResponseSource.of(requireArguments().getString("orderId")))
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a number such as "42", the title is order_list_number formatted with it; with none,
        // it is the sideMenu_feedback text.
        binding.textTitle.text = requireArguments().getString("number")
            ?.let { resourceManager.getFormattedMessage("order_list_number", it) }
            ?: resourceManager.getMessage("sideMenu_feedback")
        binding.buttonSend.text = resourceManager.getMessage("requestInfo_buttonCreateQuestion_title")
        binding.buttonBack.setOnClickListener { onBackPressed() }
        binding.buttonSend.setOnClickListener {
            // The question text goes first, then the email; both are passed as typed, empty
            // strings included.
            presenter.sendQuestion(binding.editQuestion.text.toString(), binding.editEmail.text.toString())
        }
    }

    override fun onBackPressed() = presenter.goBack()

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun showProgress(progress: Boolean) {
        if (progress) binding.viewProgress.visible() else binding.viewProgress.gone()
    }

    override fun showContacts(contacts: List<Contact>) {
        // Clearing first keeps repeated calls from stacking rows; an empty list leaves the area
        // blank.
        binding.viewContacts.removeAllViews()
        contacts.forEach { contact ->
            (binding.viewContacts.inflate(R.layout.item_question_contact) as TextView).apply {
                // Title and phone are joined by a space; for example, title "Support" and phone
                // "123" give "Support 123".
                text = "${contact.title} ${contact.phone}"
                setOnClickListener { presenter.callContact(contact) }
                binding.viewContacts.addView(this)
            }
        }
    }

    override fun onQuestionSended() {
        // A Toast stays on screen after goBack closes this fragment.
        Toast.makeText(requireContext(), resourceManager.getMessage("question_sent"), Toast.LENGTH_SHORT).show()
        presenter.goBack()
    }

    override fun showAccountEmail(email: String) {
        // Overwrites whatever the user has already typed into the email field.
        binding.editEmail.setText(email)
    }
}
