/*
 * Stand-in for the host platform's player record, which the host hands to the game in the
 * Intent extra "players" and which the game reaches by reflection. The real host is not part of
 * this project.
 */
package com.apollo.common.game;

import android.os.Parcel;
import android.os.Parcelable;

public class Player implements Parcelable {
	public long innerId;
	public long score;
	public int version;

	public Player(long innerId) {
		this.innerId = innerId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(innerId);
		dest.writeLong(score);
		dest.writeInt(version);
	}

	public static final Parcelable.Creator<Player> CREATOR = new Parcelable.Creator<Player>() {
		@Override
		public Player createFromParcel(Parcel in) {
			Player player = new Player(in.readLong());
			player.score = in.readLong();
			player.version = in.readInt();
			return player;
		}

		@Override
		public Player[] newArray(int size) {
			return new Player[size];
		}
	};
}
