package com.bravovel.soltetra.rectification

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import com.bravovel.soltetra.mvrx.effects
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mu.KotlinLogging

internal class RectificationFormViewModel @AssistedInject constructor(
  @Assisted initialState: RectificationFormState,
  private val rectificationService: RectificationService
) : MavericksViewModel<RectificationFormState>(initialState) {

  private val log = KotlinLogging.logger {}

  val oneOffEvents = effects<RectificationFormOneOffEvent>()

  private var formDataJob: Job? = null

  init {

    // each new message id (re)loads its form data
    onEach(RectificationFormState::messageId) { messageId ->
      observeFormData(messageId)
      // Runs after the stream is subscribed, so the form data and load states this refresh
      // produces reach it.
      rectificationService.actualiseAnswersAndFormData()
    }

    rectificationService.observeFormLoadState()
      .onEach { loadState ->
        if (loadState is FormLoadState.Fail) {
          // A load failure raises a one-off event and also sets the state to Fail.
          oneOffEvents.publish(FailToLoadFormData)
        }
      }
      .execute { loadState ->
        when (loadState) {
          is Success -> copy(
            formLoadState = when (loadState()) {
              // The planet animation stops (then the form shows) when loading ends.
              is FormLoadState.Loaded -> Loaded(withStopAnimation = formLoadState is Loading)
              is FormLoadState.Loading -> Loading
              is FormLoadState.Fail -> Fail
            }
          )
          else -> this
        }
      }

    // Send (or close with a filled form) turns validation on: the answers are checked once per
    // request, then the form is sent or the user is told what is missing.
    onEach(RectificationFormState::isValidation, RectificationFormState::eventIsHappened) { isValidation, eventIsHappened ->
      if (isValidation && !eventIsHappened) {
        setEventIsHappened(true)
        clickOnSend()
      }
    }
  }

  private fun observeFormData(messageId: String) {
    formDataJob?.cancel()
    formDataJob = rectificationService.observeFormData(messageId)
      .map { loadResult ->
        val form = loadResult.form
        Triple(form.completeDate, form, loadResult.formData)
      }
      // off the main thread: a form without its data fetches and stores it (Room's blocking transaction)
      .execute(Dispatchers.IO) { loadResult ->
        when (loadResult) {
          is Success -> {
            val (completeDate, form, formData) = loadResult()
            copy(
              completeDate = completeDate,
              content = RectificationFormContent(form.id,
                form.header,
                form.availableForEdit,
                formData))
          }
          else -> this
        }
      }
  }

  fun clickOnClose() = withState { state ->
    if (state.formLoadState is Loaded &&
        state.lastEditDate != null) {
      // The warning appears only when the form is loaded and has been edited. Otherwise the form
      // closes at once.
      oneOffEvents.publish(CloseWarning)
    } else oneOffEvents.publish(CloseForm)
  }

  private fun clickOnSend() = withState { state ->
    viewModelScope.launch {
      val answersIsValid = rectificationService.checkAnswersIsValid(state.content.formId)
      when {
        // A completed form with data and no edits in this session closes without another send.
        // This is checked before answer validity.
        state.lastEditDate == null && state.content.formData.isNotEmpty() &&
            state.completeDate != null -> oneOffEvents.publish(CloseForm)
        answersIsValid -> markFormNeedSent(CloseMoment.SEND_THEN_CLOSE)
        else -> oneOffEvents.publish(IncompleteForm)
      }
    }
  }

  fun saveAnswer(questionId: Long, answer: String) {
    viewModelScope.launch { rectificationService.saveAnswer(answer, questionId) }
  }

  fun validateAnswers() = setState { copy(isValidation = true) }

  fun setValidation(isValidation: Boolean) = setState { copy(isValidation = isValidation) }

  fun setEventIsHappened(eventIsHappened: Boolean) = setState { copy(eventIsHappened = eventIsHappened) }

  fun setCloseAfterLoad(closeAfterLoad: Boolean) = setState { copy(closeAfterLoad = closeAfterLoad) }

  fun updateLastEditDate() = setState { copy(lastEditDate = Instant.now()) }

  /** Asks the form data again (and so its load state); unsent answers go with the next network job. */
  fun retrySendOrUpdateFormData() = withState { state ->
    observeFormData(state.messageId)
    viewModelScope.launch { rectificationService.actualiseAnswersAndFormData() }
  }

  fun markFormNeedSent(closeMoment: CloseMoment) = withState { state ->
    if (closeMoment == CloseMoment.IMMEDIATELY_CLOSE) oneOffEvents.publish(CloseForm)
    viewModelScope.launch {
      rectificationService.markFormNeedSent(state.content.formId, closeMoment == CloseMoment.SEND_THEN_CLOSE)
      when (closeMoment) {
        // Only the mark-then-close path emits CloseForm here. Send-then-close closes once the
        // sending has loaded.
        CloseMoment.MARK_NEED_SEND_THEN_CLOSE -> oneOffEvents.publish(CloseForm)
        CloseMoment.SEND_THEN_CLOSE -> setState { copy(closeAfterLoad = true, formLoadState = Loading) }
        CloseMoment.IMMEDIATELY_CLOSE -> Unit
      }
    }
  }

  enum class CloseMoment {
    IMMEDIATELY_CLOSE,
    MARK_NEED_SEND_THEN_CLOSE,
    SEND_THEN_CLOSE
  }

  @AssistedFactory
  interface Factory : AssistedViewModelFactory<RectificationFormViewModel, RectificationFormState>

  companion object : MavericksViewModelFactory<RectificationFormViewModel, RectificationFormState> by hiltMavericksViewModelFactory()
}
