/*
 * Finds the height at which an overhead element sits above an actor. For players, it measures the
 * body model with the weapon and shield cleared and caches that neutral height per appearance. It
 * then adds the actor's current animation height offset. Whenever the actor is not a player or the
 * body cannot be measured, it falls back to the actor's own overheadHeight.
 */
import java.util.Map;
import java.util.WeakHashMap;

import net.runelite.api.kit.KitType;

final class PlayerOverheadAnchor {
	// Neutral body heights, reused while the appearance hash is unchanged.
	private static final Map<PlayerAppearance, BodyHeight> heights = new WeakHashMap<>();

	static int height(GameActor actor, byte overheadSlot) {
		if (!(actor instanceof GamePlayer player)) {
			return actor.overheadHeight(overheadSlot);
		}
		PlayerAppearance composition = player.appearance();
		// A player shown as an NPC, with a transformed id other than -1, keeps the actor's own
		// height.
		if (composition == null || composition.getTransformedNpcId() != -1) {
			return actor.overheadHeight(overheadSlot);
		}

		long appearanceHash = composition.hash;
		BodyHeight cached = heights.get(composition);
		if (cached != null && cached.appearanceHash() == appearanceHash) {
			return cached.neutralHeight() + actor.getAnimationHeightOffset();
		}

		// Measure the body without weapon and shield.
		int[] equipmentIds = composition.getEquipmentIds().clone();
		equipmentIds[KitType.WEAPON.getIndex()] = 0;
		equipmentIds[KitType.SHIELD.getIndex()] = 0;
		if (!composition.modelsReady(equipmentIds, (byte) -112)) {
			return actor.overheadHeight(overheadSlot);
		}
		SceneModel bodyModel = composition.buildModel(equipmentIds, (byte) -32);
		if (bodyModel == null) {
			return actor.overheadHeight(overheadSlot);
		}

		float top = 0F;
		float[] verticalPositions = bodyModel.getVerticesY();
		for (int vertex = 0; vertex < bodyModel.getVerticesCount(); vertex++) {
			// Model Y points downward, so the tallest point is the most negative Y; a vertex at
			// -180 raises top to 180, and top starting at 0 ignores vertices below ground.
			top = Math.max(top, -verticalPositions[vertex]);
		}
		int neutralHeight = (int) Math.ceil(top);
		// Nothing is cached on this path, so the measurement is tried again on the next call.
		if (neutralHeight <= 0) {
			return actor.overheadHeight(overheadSlot);
		}

		heights.put(composition, new BodyHeight(appearanceHash, neutralHeight));
		return neutralHeight + actor.getAnimationHeightOffset();
	}

	private record BodyHeight(long appearanceHash, int neutralHeight) {
	}
}
