/*
 * Defines the screen's states: one carries the loaded data and card, and four are payload-free
 * singletons for loading, deleting, error and deleted.
 */
package autopay.info.presentation.view

import app.payment.model.CardPresentationModel
import autopay.model2.MobileAutoPayInfoModel

public sealed class ViewState {
  /**
   * The only state with a payload; two instances holding equal data and card count as the same
   * state.
   */
  public class ContentLoadedState(
    data: MobileAutoPayInfoModel,
    card: CardPresentationModel
  ) : ViewState() {
    public final val card: CardPresentationModel

    public final val data: MobileAutoPayInfoModel

    init {
      this.data = data
      this.card = card
    }

    /**
     * Two ContentLoadedState values are equal when both data and card are equal, matching hashCode = 31
     * * data.hashCode() + card.hashCode().
     */
    public override operator fun equals(other: Any?): Boolean {
      if (this !== other) {
        if (other is ViewState.ContentLoadedState) {
          if (this.data == other.data && this.card == other.card) {
            return true
          }
          return false
        }
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      // Example: if data hashes to 2 and card to 5, the result is 31*2+5 = 67.
      return 31*this.data.hashCode() + this.card.hashCode()
    }

    public override fun toString(): String {
      return buildString {
        // Formats as ContentLoadedState(data=..., card=...), using the models' own toString.
        append("ContentLoadedState(data=").append(this@ContentLoadedState.data).append(", card=").append(this@ContentLoadedState.card).append(")")
      }
    }
  }

  /**
   * Each object has exactly one instance, so == and is checks on these states compare by identity.
   */
  public object DeletingState : ViewState()

  public object LoadingState : ViewState()

  public object ErrorState : ViewState()

  public object DeletedState : ViewState()
}
