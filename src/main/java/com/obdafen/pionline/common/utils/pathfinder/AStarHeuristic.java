package com.obdafen.pionline.common.utils.pathfinder;

import game_data.position.ServerPosition;

/**
 * The heuristic that drives the search based on a target location and current location. Essentially provides the A*
 * heuristic for the path finder.
 *
 */
class AStarHeuristic {
	private ServerPosition targetPosition;

	/**
	 * Straight-line distance in x and y only; z is ignored. Example: dx 3, dy 4 gives 5. The
	 * target must be set first.
	 */
	float getCost(ServerPosition location) {
		float dx = targetPosition.getX() - location.getX();
		float dy = targetPosition.getY() - location.getY();

		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	void setTargetPosition(ServerPosition position) {
		targetPosition = position;
	}
}
