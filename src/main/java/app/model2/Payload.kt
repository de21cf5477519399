package app.model2

import java.io.Serializable

/**
 * 직렬화 가능한 전달 데이터용 마커 인터페이스
 */
interface Payload : Serializable
