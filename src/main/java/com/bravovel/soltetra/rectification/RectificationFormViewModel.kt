package com.bravovel.soltetra.rectification

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.RedeliverOnStart
import com.airbnb.mvrx.Success
import com.bravovel.soltetra.mvrx.AssistedViewModelFactory
import com.bravovel.soltetra.mvrx.DaggerViewModelFactory
import com.bravovel.soltetra.oneoffevents.rxTopic
import io.reactivex.Completable
import java.time.Instant
import mu.KotlinLogging

class RectificationFormViewModel(
  initialState: RectificationFormState,
  private val rectificationService: RectificationService
) : BaseMvRxViewModel<RectificationFormState>(initialState) {

  private val log = KotlinLogging.logger {}

  val oneOffEvents = rxTopic<RectificationActivityEvent>()

  init {

    // each new message id (re)loads its form data and load state
    selectSubscribe(
      RectificationFormState::messageId,
      deliveryMode = RedeliverOnStart
    ) { messageId ->
      rectificationService.observeFormData(messageId)
        .toObservable()
        .execute { loadResult ->
          when (loadResult) {
            is Success -> {
              val form = loadResult().form
              copy(
                completeDate = form.completeDate,
                content = RectificationFormContent(form.id,
                  form.header,
                  form.availableForEdit,
                  loadResult().formData))
            }
            else -> this
          }
        }

      rectificationService.observeFormLoadState()
        .toObservable()
        .doOnNext { loadState ->
          if (loadState is FormLoadState.Fail) {
            // A load failure raises a one-off event and also sets the state to Fail.
            oneOffEvents.send(FailToLoadFormData)
          }
        }
        .map {
          when (it) {
            is FormLoadState.Loaded -> Loaded()
            is FormLoadState.Loading -> Loading
            is FormLoadState.Fail -> Fail
          }
        }
        .execute { loadState ->
          when (loadState) {
            is Success -> copy(formLoadState = loadState())
            else -> this
          }
        }
      // Runs after both streams are subscribed, so the form data and load states this refresh
      // produces reach them. It runs again whenever the block is redelivered.
      rectificationService.actualiseAnswersAndFormData()
    }
  }

  fun clickOnClose() = withState { state ->
    if (state.formLoadState is Loaded &&
        state.lastEditDate != null) {
      // The warning appears only when the form is loaded and has been edited. Otherwise the form
      // closes at once.
      oneOffEvents.send(CloseWarning)
    } else oneOffEvents.send(CloseForm)
  }

  fun clickOnSend() = withState { state ->
    rectificationService.checkAnswersIsValid(state.content.formId)
      .doOnSuccess { answersIsValid ->
        when {
          // A completed form with data and no edits in this session closes without another send.
          // This is checked before answer validity.
          state.lastEditDate == null && state.content.formData.isNotEmpty() &&
              state.completeDate != null -> oneOffEvents.send(CloseForm)
          answersIsValid -> markFormNeedSent(CloseMoment.SEND_THEN_CLOSE)
          else -> oneOffEvents.send(IncompleteForm)
        }
      }
      .execute { answersIsValid ->
        if (answersIsValid is Success && answersIsValid()) {
          // Only valid answers switch the state to Loading. Invalid answers or a failed check
          // leave the state unchanged.
          copy(formLoadState = Loading)
        } else this
      }
  }

  fun saveAnswer(saveResult: Completable) {
    // The identity reducer subscribes to the save within the view model's lifetime and leaves the
    // state unchanged.
    saveResult.execute { this }
  }

  fun validateAnswers() = setState { copy(answersValidated = true) }

  fun updateLastEditDate(lastEditDate: Instant) = setState { copy(lastEditDate = lastEditDate) }

  fun markFormNeedSentAndClose() {
    markFormNeedSent(CloseMoment.MARK_NEED_SEND_THEN_CLOSE)
  }

  private fun markFormNeedSent(closeMoment: CloseMoment) {
    withState { state ->
      rectificationService.markFormNeedSent(state.content.formId, closeMoment == CloseMoment.SEND_THEN_CLOSE)
        .doOnComplete {
          // Only the mark-then-close path emits CloseForm here. Send-then-close records
          // formNeedSent in state instead.
          if (closeMoment == CloseMoment.MARK_NEED_SEND_THEN_CLOSE) oneOffEvents.send(CloseForm)
        }
        .execute {
          when (closeMoment) {
            CloseMoment.MARK_NEED_SEND_THEN_CLOSE -> this
            CloseMoment.SEND_THEN_CLOSE -> this.copy(formNeedSent = true)
          }
        }
    }
  }

  enum class CloseMoment {
    MARK_NEED_SEND_THEN_CLOSE,
    SEND_THEN_CLOSE
  }

  companion object : DaggerViewModelFactory<RectificationFormViewModel, RectificationFormState>(
    RectificationFormViewModel::class
  )

  interface Factory : AssistedViewModelFactory<RectificationFormViewModel, RectificationFormState>
}
