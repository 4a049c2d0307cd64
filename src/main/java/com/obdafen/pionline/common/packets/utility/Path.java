/*
 * Holds a mutable, ordered list of positions as a path: steps are appended or prepended, read by
 * index or coordinate, and removed singly or from the front.
 */
package com.obdafen.pionline.common.packets.utility;

import game_data.position.ServerPosition;

import java.util.ArrayList;
import java.util.List;

public class Path {
	private List<ServerPosition> path;

	public Path() {
		path = new ArrayList<ServerPosition>();
	}

	public Path(Path path) {
		// Shares the other path's list rather than copying it, so changes through either Path show
		// in both.
		this.path = path.getStepList();
	}

	public void appendStep(ServerPosition location) {
		path.add(location);
	}

	public void clear() {
		if (path != null)
			path.clear();
	}

	public boolean contains(ServerPosition location) {
		return path.contains(location);
	}

	public ServerPosition getLast() {
		// An empty path gives null here, while getStep throws IndexOutOfBoundsException for an
		// index outside the list.
		if (path.size() > 0) {
			return path.get(path.size() - 1);
		} else {
			return null;
		}
	}

	public int getLength() {
		return path.size();
	}

	public ServerPosition getStep(int index) {
		return path.get(index);
	}

	public List<ServerPosition> getStepList() {
		// Returns the live list, so callers can change the path through it.
		return path;
	}

	public int getX(int index) {
		return path.get(index).getX();
	}

	public int getY(int index) {
		return path.get(index).getY();
	}

	public int getZ(int index) {
		return path.get(index).getZ();
	}

	public void prependStep(int x, int y, int z, boolean inFront) {
		// Builds a new position from the coordinates and puts it before all existing steps.
		path.add(0, new ServerPosition(x, y, z));
	}

	public void prependStep(ServerPosition serverPos) {
		path.add(0, serverPos);
	}

	public void remove(int index) {
		path.remove(index);
	}

	public void removeFirst() {
		// Does nothing on an empty path, where remove(0) would throw.
		if (path.size() > 0) {
			path.remove(0);
		}
	}

	public int size() {
		if (path != null) {
			return path.size();
		}
		return 0;
	}

	@Override
	public String toString() {
		// Example: a two-step path gives "Path size: 2", then one line per step with its index and
		// x, y, z.
		StringBuilder result = new StringBuilder();

		result.append("Path size: ").append(size());

		for (int i = 0; i < path.size(); i++) {
			result.append("\n Step:").append(i);
			result.append(" x:").append(path.get(i).getX());
			result.append(" y:").append(path.get(i).getY());
			result.append(" z:").append(path.get(i).getZ());
		}

		return result.toString();
	}

}
