package app.selectdeposit.presentation

import androidx.navigation.NavController as i_2

class PopBackAction : Function1<i_2, Unit> {
    override fun invoke(navigation: i_2) {
        navigation.popBackStack()
    }

    companion object {
        /**
         * Stateless, so one shared instance serves every call.
         */
        val instance = PopBackAction()
    }
}
