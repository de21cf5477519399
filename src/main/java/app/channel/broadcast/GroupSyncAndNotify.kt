package app.channel.broadcast

import app.command.MessageAckCommand
import app.message.BaseMessage
import cache.MessageCache
import chat.channel.BaseChannel
import chat.channel.GroupChannel
import chat.channel.HiddenState
import kotlin.jvm.internal.Lambda

/**
 * Applies an incoming message to a group channel, then saves it and may send an ack; the result
 * says whether the channel is upserted.
 */
internal class GroupSyncAndNotify(
    private val sync: Boolean,
    private val message: BaseMessage,
    private val manager: ChannelManager,
    private val channel: BaseChannel
) : Lambda<Boolean>(1), (GroupChannel) -> Boolean {

    /**
     * Type checks use the captured channel, while every write goes to the groupChannel argument.
     */
    override fun invoke(groupChannel: GroupChannel): Boolean {
        // 현재 사용자 정보를 가져오기
        val currentUser = manager.settings.currentUser
        // Stays false unless a branch below accepts the message; it alone decides whether the
        // channel is upserted.
        var messageUpdated = false

        // sync 플래그가 false인 경우
        if (!sync) {
            // 메시지가 답장이면, 보낸 사람이 현재 사용자일 때만 messageUpdated를 true로 설정
            messageUpdated = if (message.isReply) BaseMessage.isSentBy(message, currentUser) else true
            // 채널이 GroupChannel 인스턴스이고 그것이 임시 채널이면서 messageUpdated가 true인 경우
            if (channel is GroupChannel && groupChannel.isEphemeral && messageUpdated) {
                // 메시지를 최근 메시지로 설정
                groupChannel.setLastMessage2(message)

                // 메시지를 보낸 사람이 현재 사용자가 아닌 경우
                if (!BaseMessage.isSentBy(message, currentUser)) {
                    // 메시지 한도를 현재 안 읽은 메시지 수 + 1로 설정
                    groupChannel.setMessageLimit(groupChannel.unreadMessageCount + 1)
                }
                // 메시지가 현재 사용자를 멘션한 경우
                if (message.isCurrentUserMentioned) {
                    // 참여자 한도를 현재 안 읽은 멘션 수 + 1로 설정
                    groupChannel.setParticipantLimit(groupChannel.unreadMentionCount + 1)
                }
            }
        } else {
            // sync 플래그가 true인 경우
            // 채널이 GroupChannel 인스턴스이면, 그 채널을 '숨김 해제' 상태로 설정
            if (channel is GroupChannel) {
                groupChannel.setHiddenState(HiddenState.UNHIDDEN)
            }
            // A reply counts only when the current user sent it; any non-reply counts.
            messageUpdated = if (message.isReply) BaseMessage.isSentBy(message, currentUser) else true
            // 이미 업데이트된 채널이거나 갱신 가능한 메시지인 경우에만 반영
            messageUpdated = messageUpdated &&
                    (groupChannel.hasBeenUpdated || AbtestInteractor.isUpdatable(message, groupChannel))
            // Example: with three unread messages, a message from someone else sets the message
            // limit to four.
            if (messageUpdated) {
                // 메시지를 최근 메시지로 설정
                groupChannel.setLastMessage2(message)

                // 메시지를 보낸 사람이 현재 사용자가 아닌 경우
                if (!BaseMessage.isSentBy(message, currentUser)) {
                    // 메시지 한도를 현재 안 읽은 메시지 수 + 1로 설정
                    groupChannel.setMessageLimit(groupChannel.unreadMessageCount + 1)
                }

                // 메시지가 현재 사용자를 멘션한 경우
                if (message.isCurrentUserMentioned) {
                    // 참여자 한도를 현재 안 읽은 멘션 수 + 1로 설정
                    groupChannel.setParticipantLimit(groupChannel.unreadMentionCount + 1)
                }

                // '업데이트되었음'으로 설정
                groupChannel.setHasBeenUpdated(true)
            }
        }

        // 메시지가 완전하고 messageUpdated가 false인 경우
        if (message.isCompleted && !messageUpdated) {
            // 메시지를 최근 메시지로 설정
            messageUpdated = groupChannel.setLastMessage2(message)
        }
        // 보낸 사람의 멤버 정보를 갱신
        val sender = message.sender
        // The sender may be null here; the null check comes after the lookup, so getMember can
        // receive null.
        val member = groupChannel.getMember(sender?.userId)
        if (sender != null && member != null) {
            member.blockedBy(sender)
        }

        // 메시지 캐시에 메시지를 저장
        MessageCache.save(message)

        // messageUpdated가 true인 경우 데이터 소스에 채널을 추가
        if (messageUpdated) manager.dataSource.upsertChannel(channel)

        // 메시지를 데이터 소스에 추가
        manager.dataSource.upsertMessages(channel, listOf(message))

        // 슈퍼 기능이 활성화되어 있고 알림 설정이 켜져 있는지 확인
        val canShowNotification = channel is GroupChannel && groupChannel.isSuper && groupChannel.isBroadcast.not() &&
                manager.settings.userInfo?.isNotificationEnabled ?: false

        // 알림 조건이 아니고 현재 사용자가 보낸 메시지가 아닌 경우 메시지 확인서 전송
        if (!canShowNotification && (currentUser?.userId != sender?.userId)) {
            // No ack when a notification can be shown, or when the sender and current user ids
            // match, including both being null.
            manager.commandQueue.send(false, MessageAckCommand(message.channelUrl, message.messageId)) { }
        }

        // messageUpdated 반환
        return messageUpdated
    }

}
