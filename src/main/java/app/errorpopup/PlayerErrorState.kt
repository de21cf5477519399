package app.errorpopup

/**
 * 플레이어의 여타 상태 변화들로 판단되는 에러 상태들이며,
 * 그에 따라 사용자가 볼 수 있도록 표시되는 형태를 어떻게 할 것인지 정의된 상태이다.
 */
sealed class PlayerErrorState {

    /**
     * 에러 팝업이 사용가능한 상태로 초기화 하기 위해 사용되는 상태이다.
     */
    object Reset : PlayerErrorState()
    /**
     * PlayerState 에 의해 발생되는 에러 메세지나 에러 코드를 표시하기 위해 사용되어지는 상태이다.
     */
    object Idle : PlayerErrorState()
    /**
     * Both subclasses carry the same kind of text. Only the class, not the field, separates a
     * message from a code.
     */
    class ErrorWithMessage(val errorCodeMessage: String) : PlayerErrorState()
    class ErrorWithCode(val errorCodeMessage: String) : PlayerErrorState()

    /**
     * ContentState 에 의해 발생되는 에러 메세지나 에러 코드를 표시하기 위해 사용되어지는 상태이다.
     */
    object Empty : PlayerErrorState()
    /**
     * Empty, Idle 을 팝업 닫기를 눌렀을때 Hidden 상태변경 하기 위함.
     */
    object Hidden : PlayerErrorState()
    // 필요에 따라 추가 가능하다.
}
