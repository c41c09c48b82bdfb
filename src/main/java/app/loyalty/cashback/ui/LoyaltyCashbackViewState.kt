package app.loyalty.cashback.ui

// Data classes
data class LoyaltyCashbackViewState(
    val headerState: HeaderState = HeaderState.Empty,
    val state: TurnoverState2 = TurnoverState2.Empty,
    val categoriesState: CategoriesState4 = CategoriesState4.Empty,
    val categoriesBottomState: CategoriesState3 = CategoriesState3.Empty,
    val turnoverState: RulesState2 = RulesState2.Empty,
    val rulesState: RulesState3 = RulesState3.Empty,
    val retryState: LoyaltyRetryState = LoyaltyRetryState.Idle,
    val footerState: FooterState2 = FooterState2.Empty,
    val anotherCardState: AnotherCardState = AnotherCardState.Empty,
    val switchProgramState: ProgramState = ProgramState.Empty,
    val detachState: ProgramState = ProgramState.Empty
)
