/*
 * Registers the classes that travel over the network with the Kryo instance of a KryoNet endpoint,
 * with one method for the login-server protocol and one for the game protocol. Kryo gives each
 * newly registered class the next free numeric ID and writes that ID in place of the class name.
 * Client and server must therefore call the same methods with the same classes in the same order
 * for packets to decode. Both methods first give Kryo an Objenesis fallback, so classes without a
 * usable no-arg constructor can still be created when reading.
 */
package com.obdafen.pionline.common.packets;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryonet.EndPoint;
import com.obdafen.pionline.common.CombatState;
import com.obdafen.pionline.common.QuestReward;
import com.obdafen.pionline.common.chat.ChatChannel;
import com.obdafen.pionline.common.components.CharacterListItem;
import com.obdafen.pionline.common.friend_list.FriendListActionRequest;
import com.obdafen.pionline.common.friend_list.FriendListActionType;
import com.obdafen.pionline.common.friend_list.FriendListItem;
import com.obdafen.pionline.common.friend_list.FriendListPacket;
import com.obdafen.pionline.common.friend_list.FriendListUpdatedPacket;
import com.obdafen.pionline.common.items.ItemSocketBonus;
import com.obdafen.pionline.common.login_server.ClientToLoginPacket;
import com.obdafen.pionline.common.login_server.GameServerHandshake;
import com.obdafen.pionline.common.login_server.GameServerToLoginPacket;
import com.obdafen.pionline.common.login_server.LoginServerPacket;
import com.obdafen.pionline.common.login_server.LoginToClientPacket;
import com.obdafen.pionline.common.login_server.News;
import com.obdafen.pionline.common.login_server.RequestNews;
import com.obdafen.pionline.common.login_server.ServerData;
import com.obdafen.pionline.common.login_server.ServerListRequest;
import com.obdafen.pionline.common.login_server.UnableToConnect;
import com.obdafen.pionline.common.login_server.VersionCheckResult;
import com.obdafen.pionline.common.login_server.utils.ServerItem;
import com.obdafen.pionline.common.login_server.utils.UnableToConnectReason;
import com.obdafen.pionline.common.model.FieldType;
import com.obdafen.pionline.common.packets.utility.CreatureType;
import com.obdafen.pionline.common.packets.utility.StatusEffectName;
import com.obdafen.pionline.common.packets.utility.TeleportMethod;
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityName;
import com.obdafen.pionline.common.packets.utility.abilities.components.AbilityState;
import com.obdafen.pionline.common.packets.utility.quests.QuestOperation;
import com.obdafen.pionline.common.packets.utility.quests.QuestState;
import com.obdafen.pionline.common.premium.ItemShopService;
import com.obdafen.pionline.common.premium.ItemShopServicesList;
import com.obdafen.pionline.common.premium.PacketAdsDisabled;
import com.obdafen.pionline.common.premium.PacketRateGameRequest;
import com.obdafen.pionline.common.premium.PacketShowRateGameDialog;
import com.obdafen.pionline.common.premium.ServiceBuyRequest;
import com.obdafen.pionline.common.premium.ServiceRequestBought;
import com.obdafen.pionline.common.utils.mathematics.SkillName;
import com.obdafen.pionline.common.utils.pvp.PvPState;

import game_data.definitions.ConsumableType;
import game_data.definitions.Field;
import game_data.item.Item;
import game_data.item.utils.ItemBonusField;
import game_data.item.utils.ItemRarity;
import game_data.item.utils.ItemSocket;
import game_data.item.utils.ItemStatBonus;
import game_data.item.utils.Tier;
import game_data.item.utils.UtilsKt;
import game_data.npc.utils.Appearance;
import game_data.npc.utils.MonsterDrop;
import game_data.position.ServerPosition;
import game_data.quest.QuestItemDrop;
import org.objenesis.strategy.StdInstantiatorStrategy;

/**
 * Stateless helper; both methods change only the Kryo belonging to the endpoint passed in, and
 * registration has to happen before that endpoint exchanges packets.
 */
public class Registrator {
    /**
     * Login protocol only: the packet types exchanged with the login server plus the Integer and
     * ServerItem array types.
     */
    public static void registerLoginPackets(EndPoint endPoint) {
        Kryo kryo = endPoint.getKryo();
        ((Kryo.DefaultInstantiatorStrategy) kryo.getInstantiatorStrategy()).setFallbackInstantiatorStrategy(new StdInstantiatorStrategy());
        // Registering a class that already has a registration returns the existing one without
        // taking a new ID, so Integer[] appearing in both methods does not itself consume two IDs.
        kryo.register(Integer[].class);
        // Kryo looks up registrations by the exact runtime class of each object, so every type
        // sent, including each subclass, needs its own entry; one registration does not cover
        // related types.
        kryo.register(LoginServerPacket.class);
        kryo.register(ClientToLoginPacket.class);
        kryo.register(RequestNews.class);
        kryo.register(ServerListRequest.class);
        kryo.register(GameServerToLoginPacket.class);
        kryo.register(GameServerHandshake.class);
        kryo.register(ServerData.class);
        kryo.register(LoginToClientPacket.class);
        kryo.register(UnableToConnect.class);
        kryo.register(VersionCheckResult.class);
        kryo.register(News.class);
        kryo.register(ServerItem.class);
        // Array types are registered separately from their element type, so ServerItem and
        // ServerItem[] get two different IDs.
        kryo.register(ServerItem[].class);
        // Enums get Kryo's enum serializer, which writes the constant's ordinal, so reordering or
        // inserting constants changes what an un-updated peer decodes.
        kryo.register(UnableToConnectReason.class);
    }

    /**
     * Game protocol, covering characters, movement, combat, items, chat, parties, friends, shop,
     * quests and toys. New classes belong at the end; inserting one earlier moves the ID of every
     * class after it on this side until the other side is changed the same way.
     */
    public static void registerPackets(EndPoint endPoint) {
        // Same fallback as in registerLoginPackets; setting it again on a shared Kryo replaces it
        // and does not affect IDs.
        Kryo kryo = endPoint.getKryo();
        ((Kryo.DefaultInstantiatorStrategy) kryo.getInstantiatorStrategy()).setFallbackInstantiatorStrategy(new StdInstantiatorStrategy());
        kryo.register(ClientVersion.class);
        kryo.register(PacketActivateAdBonus.class);
        kryo.register(CharacterListItem.class);
        kryo.register(PacketLogin.class);
        kryo.register(PacketCharacterList.class);
        kryo.register(PacketSelectedChar.class);
        kryo.register(PacketPickCharacterName.class);
        kryo.register(PacketCharacterData.class);
        kryo.register(PacketRemoveCharacter.class);
        kryo.register(PlayerCompleteDataSet.class);
        kryo.register(ServerPosition.class);
        kryo.register(CreatureType.class);
        kryo.register(PacketClientRequest.class);
        kryo.register(PacketCreateCharacter.class);
        // Nested types such as ServerResponse.Response are separate classes to Kryo and are
        // registered on their own.
        kryo.register(ServerResponse.Response.class);
        kryo.register(ServerResponse.class);
        kryo.register(PacketAccountBanned.class);
        kryo.register(PacketStartedMoving.class);
        kryo.register(PacketInteractRequest.class);
        kryo.register(PacketDied.class);
        kryo.register(PacketReviveInTown.class);
        kryo.register(PacketRevive.class);
        kryo.register(PacketTeleport.class);
        kryo.register(TeleportMethod.class);
        kryo.register(PacketAttacking.class);
        kryo.register(PacketStopAttacking.class);
        kryo.register(PacketFieldChanged.class);
        // ServerPosition[] is registered well after ServerPosition; only the order of calls, not
        // adjacency, fixes both IDs.
        kryo.register(ServerPosition[].class);
        kryo.register(CharacterListItem[].class);
        kryo.register(TileChanged.class);
        kryo.register(PacketGotStatusEffect.class);
        kryo.register(PacketChatMessage.class);
        kryo.register(ClientRequest.class);
        kryo.register(PacketPositionChanged.class);
        kryo.register(PacketSendChatMessage.class);
        kryo.register(PacketHealthUpdate.class);
        kryo.register(PlayerStatistics.class);
        kryo.register(RequestCharacterData.class);
        kryo.register(ServerMessage.class);
        kryo.register(ClientMessage.class);
        kryo.register(LeaderboardEntry.class);
        kryo.register(LeaderboardEntry[].class);
        kryo.register(LeaderboardPage.class);
        kryo.register(RequestLeaderboardPage.class);
        kryo.register(RequestLeaderboardPage.Sorting.class);
        kryo.register(RequestDeleteCharacter.class);
        kryo.register(UpdateCharacterSkin.class);
        kryo.register(CharacterUpdatedSkin.class);
        kryo.register(ServerRequestMovement.class);
        kryo.register(StartFollowingPacket.class);
        kryo.register(PacketStopFollowing.class);
        kryo.register(PvPState.class);
        kryo.register(PacketSwitchedPvPButton.class);
        kryo.register(PvPButtonStateChanged.class);
        kryo.register(PacketPvPModeChanged.class);
        kryo.register(PacketChangeTitleRequest.class);
        kryo.register(PacketCharacterChangedTitle.class);
        kryo.register(PacketStartedGlobalCooldown.class);
        kryo.register(PacketOpenDetails.class);
        kryo.register(PacketCombatStateChanged.class);
        kryo.register(PacketServerWelcomeMessage.class);
        kryo.register(PacketFireWorldObject.class);
        kryo.register(ItemOperation.class);
        kryo.register(ItemContainerType.class);
        kryo.register(ContainerOperationType.class);
        kryo.register(ItemOperationRequestType.class);
        kryo.register(PacketItemList.class);
        kryo.register(ItemOperationRequest.class);
        kryo.register(ContainerOperationRequest.class);
        // ItemSocketBonus is registered again further down; that second call returns this
        // registration and takes no ID.
        kryo.register(ItemSocketBonus.class);
        kryo.register(Item.class);
        kryo.register(Tier.class);
        kryo.register(UniqueItem.class);
        kryo.register(UniqueItem[].class);
        kryo.register(PacketWorldObject.class);
        kryo.register(PacketHolyGroundWorldObject.class);
        kryo.register(PacketPlayerStoreGroundObject.class);
        kryo.register(AddedItemOnGround.class);
        kryo.register(RemovedItemFromGround.class);
        kryo.register(PacketItemOnGround.class);
        kryo.register(PacketItemOnGround[].class);
        kryo.register(InteractRequest.class);
        kryo.register(GroundItemOwnerLifted.class);
        kryo.register(OpenPlayerStore.class);
        kryo.register(PlayerStoreItem.class);
        kryo.register(PlayerStoreItem[].class);
        kryo.register(RequestBuyFromPlayer.class);
        kryo.register(RequestStartPlayerStore.class);
        // Whether this takes a new ID depends on whether registerLoginPackets already registered
        // Integer[] on the same Kryo, so both peers must run the same combination of methods or
        // every later ID differs.
        kryo.register(Integer[].class);
        kryo.register(String[].class);
        kryo.register(WeaponSkillUpdate.class);
        kryo.register(PacketSkill.class);
        kryo.register(PacketSkill[].class);
        kryo.register(PacketSkillListUpdated.class);
        kryo.register(SkillName.class);
        kryo.register(UseAbility.class);
        kryo.register(AbilityUsed.class);
        kryo.register(PacketAbilityCooldownChanged.class);
        kryo.register(AbilityName.class);
        kryo.register(AbilityName[].class);
        kryo.register(LostStatusEffect.class);
        kryo.register(StatusEffectName.class);
        kryo.register(CurrentWeaponSkillChanged.class);
        kryo.register(AbilityState.class);
        kryo.register(FieldType.class);
        kryo.register(MonsterDrop[].class);
        kryo.register(MonsterDrop.class);
        kryo.register(OperationType.class);
        kryo.register(PartyOperationRequest.class);
        kryo.register(PartyOperation.class);
        kryo.register(CombatState.class);
        kryo.register(StartInteraction.class);
        kryo.register(OpenShop.class);
        kryo.register(BuyItem.class);
        kryo.register(SellItem.class);
        kryo.register(OnScreenMessage.class);
        kryo.register(OnScreenMessage.Message.class);
        kryo.register(PacketAbility.class);
        kryo.register(PacketAbility[].class);
        kryo.register(PacketStartedForceAttack.class);
        kryo.register(PacketStoppedForceAttack.class);
        kryo.register(ChatChannel.class);
        kryo.register(FriendListPacket.class);
        kryo.register(FriendListUpdatedPacket.class);
        kryo.register(FriendListItem.class);
        kryo.register(FriendListItem[].class);
        kryo.register(FriendListActionRequest.class);
        kryo.register(FriendListActionType.class);
        kryo.register(ItemShopServicesList.class);
        kryo.register(ItemShopService.class);
        kryo.register(ItemShopService[].class);
        kryo.register(ServiceBuyRequest.class);
        kryo.register(ServiceRequestBought.class);
        kryo.register(PacketAdsDisabled.class);
        kryo.register(PacketRateGameRequest.class);
        kryo.register(PacketShowRateGameDialog.class);
        kryo.register(TeleportLocation.class);
        kryo.register(TeleportLocation[].class);
        kryo.register(OpenTeleport.class);
        kryo.register(TeleportTo.class);
        kryo.register(OpenWarehouse.class);
        kryo.register(RequestWarehouseUpgrade.class);
        kryo.register(PacketOpenUpgrade.class);
        kryo.register(PacketUpgradeItemRequestRequest.class);
        kryo.register(UpgradeStage.class);
        kryo.register(ItemUpgradeType.class);
        kryo.register(PacketOpenQuestWindow.class);
        kryo.register(PacketQuestStateUpdated.class);
        kryo.register(QuestState.class);
        kryo.register(PacketQuestOperation.class);
        kryo.register(QuestOperation.class);
        kryo.register(PacketQuestObjective.class);
        kryo.register(PacketQuestObjective[].class);
        // Each nested QuestReward type is registered on its own, because registering the outer
        // class does not register its nested classes.
        kryo.register(QuestReward.class);
        kryo.register(QuestReward.AllItems.class);
        kryo.register(QuestReward.SelectOneItem.class);
        kryo.register(QuestReward.RandomItem.class);
        kryo.register(QuestItemDrop.class);
        kryo.register(QuestItemDrop[].class);
        // Item and Item[] are registered before the loop, so the loop's call for a plain Item
        // instance would return the existing registration.
        kryo.register(Item[].class);
        // Registers the runtime class of every item in the game data. The order follows the
        // iteration of getAllItems().values(), and the number of new classes shifts every ID after
        // the loop, so both peers need the same item data and the same map ordering; repeated
        // classes add nothing.
        for (Item item : UtilsKt.getAllItems().values()) {
            kryo.register(item.getClass());
        }
        kryo.register(ItemSocketBonus.class);
        kryo.register(ItemSocketBonus[].class);
        kryo.register(EquipmentSlot.class);
        kryo.register(Appearance.class);
        // Appearance.Character and Appearance.Sprite are registered apart from Appearance, since
        // each nested type is looked up by its exact class.
        kryo.register(Appearance.Character.class);
        kryo.register(Appearance.Sprite.class);
        kryo.register(Field.class);
        kryo.register(ConsumableType.class);
        kryo.register(ItemBonusField.class);
        kryo.register(ItemStatBonus.class);
        kryo.register(ItemStatBonus[].class);
        kryo.register(ItemSocket.class);
        kryo.register(ItemSocket[].class);
        kryo.register(ItemRarity.class);
        kryo.register(PacketToyUsed.class);
        // The two nested PacketToyUsed types follow their outer class; like the rest, their IDs
        // depend only on how many new registrations came before them.
        kryo.register(PacketToyUsed.PacketDiceUsed.class);
        kryo.register(PacketToyUsed.PacketFireworkUsed.class);
        kryo.register(PacketTradeWithSantaHelper.class);
        // Last registration, so classes added after it leave every existing ID unchanged.
        kryo.register(PacketOpenSantaHelper.class);
    }
}
