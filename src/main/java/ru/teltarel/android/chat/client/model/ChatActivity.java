/*
 * Activity record identified by its id, with a mutable insertion time and an opened flag.
 */
package ru.teltarel.android.chat.client.model;

import java.util.Date;

public final class ChatActivity {

  public final String activityId;
  public Date insertedAt;
  public boolean opened;

  public ChatActivity(String activityId) {
    this.activityId = activityId;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ChatActivity)) {
      return false;
    }

    ChatActivity otherActivity = (ChatActivity) other;

    // Only activityId decides equality, so two activities with the same id match whatever their
    // insertedAt or opened values. Two null ids also count as equal.
    return getActivityId() != null
      ? getActivityId().equals(otherActivity.getActivityId())
      : otherActivity.getActivityId() == null;
  }

  public String getActivityId() {
    return activityId;
  }

  public Date getInsertedAt() {
    return insertedAt;
  }

  @Override
  public int hashCode() {
    // A null id hashes to 0, which agrees with equals treating two null ids as equal.
    return getActivityId() != null ? getActivityId().hashCode() : 0;
  }

  public boolean isOpened() {
    return opened;
  }

  public void setInsertedAt(Date insertedAt) {
    this.insertedAt = insertedAt;
  }

  public void setOpened(boolean opened) {
    this.opened = opened;
  }
}
