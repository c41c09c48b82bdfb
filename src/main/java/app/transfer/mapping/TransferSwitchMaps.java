/*
 * Builds lookup tables that turn an enum constant into a small case number for a switch. Each
 * table is an int array indexed by the constant's ordinal and filled once in the static
 * initializer when the class is first loaded. Constants a table does not list read as 0, so a
 * caller's switch must send 0 to its default branch. Every array is sized from its enum's
 * values().length. A constant added to an enum therefore stays in range and falls to 0 until a
 * table assigns it a number.
 */
package app.transfer.mapping;

import card.model.P2pTransferKind;
import app.transfer.model.TransferSource;
import ru.teltarel.mbdg.android.client_sdk.dto.OperationType;
import app.template.data.TemplateOperationType;

/**
 * All fields are public arrays. final fixes the reference but not the contents, so any write to an
 * element changes the mapping for every switch that reads that table.
 */
public final class TransferSwitchMaps {
    /**
     * Keyed by TemplateOperationType ordinals, with four constants numbered 1 to 4 in declaration
     * order of the assignments below.
     */
    public static final /* synthetic */ int[] operationType2Map;
    /**
     * Keyed by OperationType ordinals, not TransferSource. Indexing it with another enum's ordinal
     * reads the wrong entry or goes out of bounds.
     */
    public static final /* synthetic */ int[] operationTypeMap;
    public static final /* synthetic */ int[] p2pTransferKindMap;
    /**
     * Many transferSource tables hold identical contents but are kept as separate arrays. The
     * number a constant gets belongs to one table only, and it must be read back through that same
     * table.
     */
    public static final /* synthetic */ int[] transferSourceMap1;
    public static final /* synthetic */ int[] transferSourceMap10;
    public static final /* synthetic */ int[] transferSourceMap11;
    public static final /* synthetic */ int[] transferSourceMap12;
    public static final /* synthetic */ int[] transferSourceMap13;
    public static final /* synthetic */ int[] transferSourceMap14;
    public static final /* synthetic */ int[] transferSourceMap15;
    public static final /* synthetic */ int[] transferSourceMap16;
    public static final /* synthetic */ int[] transferSourceMap17;
    public static final /* synthetic */ int[] transferSourceMap18;
    public static final /* synthetic */ int[] transferSourceMap19;
    public static final /* synthetic */ int[] transferSourceMap2;
    public static final /* synthetic */ int[] transferSourceMap20;
    public static final /* synthetic */ int[] transferSourceMap21;
    public static final /* synthetic */ int[] transferSourceMap22;
    public static final /* synthetic */ int[] transferSourceMap23;
    public static final /* synthetic */ int[] transferSourceMap24;
    public static final /* synthetic */ int[] transferSourceMap3;
    public static final /* synthetic */ int[] transferSourceMap4;
    public static final /* synthetic */ int[] transferSourceMap5;
    public static final /* synthetic */ int[] transferSourceMap6;
    public static final /* synthetic */ int[] transferSourceMap7;
    public static final /* synthetic */ int[] transferSourceMap8;
    public static final /* synthetic */ int[] transferSourceMap9;

    static {
        // Tables that list only EXTERNAL give 1 for it and 0 for SAVED, INTERNAL and any other
        // TransferSource.
        int[] iArr = new int[TransferSource.values().length];
        iArr[TransferSource.EXTERNAL.ordinal()] = 1;
        transferSourceMap1 = iArr;
        int[] iArr2 = new int[TransferSource.values().length];
        iArr2[TransferSource.EXTERNAL.ordinal()] = 1;
        transferSourceMap2 = iArr2;
        int[] iArr3 = new int[TransferSource.values().length];
        iArr3[TransferSource.EXTERNAL.ordinal()] = 1;
        transferSourceMap3 = iArr3;
        int[] iArr4 = new int[TransferSource.values().length];
        // In this two-entry pattern, transferSourceMap4[EXTERNAL.ordinal()] is 1 and
        // [SAVED.ordinal()] is 2. INTERNAL is not assigned, so it reads 0 and lands in the default
        // branch.
        iArr4[TransferSource.EXTERNAL.ordinal()] = 1;
        iArr4[TransferSource.SAVED.ordinal()] = 2;
        transferSourceMap4 = iArr4;
        int[] iArr5 = new int[TransferSource.values().length];
        iArr5[TransferSource.EXTERNAL.ordinal()] = 1;
        iArr5[TransferSource.SAVED.ordinal()] = 2;
        transferSourceMap5 = iArr5;
        // The array length comes from OperationType.values(), so its size is independent of the
        // TransferSource tables around it.
        int[] iArr6 = new int[OperationType.values().length];
        iArr6[OperationType.OTHER_BANK_TRANSFER.ordinal()] = 1;
        iArr6[OperationType.TELTAREL_CUSTOMER_TRANSFER.ordinal()] = 2;
        operationTypeMap = iArr6;
        int[] iArr7 = new int[TransferSource.values().length];
        iArr7[TransferSource.EXTERNAL.ordinal()] = 1;
        iArr7[TransferSource.SAVED.ordinal()] = 2;
        transferSourceMap6 = iArr7;
        int[] iArr8 = new int[TransferSource.values().length];
        // This is the only table that numbers INTERNAL. Here EXTERNAL and SAVED both read 0.
        iArr8[TransferSource.INTERNAL.ordinal()] = 1;
        transferSourceMap7 = iArr8;
        // Numbers run INTERNAL_TRANSFER_P2P 1, RB_CUSTOMER_TRANSFER_P2P 2, FROM_ANOTHER_CARD_P2P
        // 3, TO_ANOTHER_CARD_P2P 4. Lookup is by each constant's ordinal, so reordering
        // TemplateOperationType does not change these numbers.
        int[] iArr9 = new int[TemplateOperationType.values().length];
        iArr9[TemplateOperationType.INTERNAL_TRANSFER_P2P.ordinal()] = 1;
        iArr9[TemplateOperationType.RB_CUSTOMER_TRANSFER_P2P.ordinal()] = 2;
        iArr9[TemplateOperationType.FROM_ANOTHER_CARD_P2P.ordinal()] = 3;
        iArr9[TemplateOperationType.TO_ANOTHER_CARD_P2P.ordinal()] = 4;
        operationType2Map = iArr9;
        // The constant names match TemplateOperationType, but the numbering does not. TO_ANOTHER_CARD_P2P
        // maps to 2 here and to 4 in operationType2Map. A number taken from one map must never be
        // compared against the other.
        int[] iArr10 = new int[P2pTransferKind.values().length];
        iArr10[P2pTransferKind.INTERNAL_TRANSFER_P2P.ordinal()] = 1;
        iArr10[P2pTransferKind.TO_ANOTHER_CARD_P2P.ordinal()] = 2;
        iArr10[P2pTransferKind.FROM_ANOTHER_CARD_P2P.ordinal()] = 3;
        iArr10[P2pTransferKind.RB_CUSTOMER_TRANSFER_P2P.ordinal()] = 4;
        p2pTransferKindMap = iArr10;
        int[] iArr11 = new int[TransferSource.values().length];
        // SAVED gets 1 here, while the two-entry tables give it 2. The same constant yields
        // different numbers depending on which table is consulted.
        iArr11[TransferSource.SAVED.ordinal()] = 1;
        transferSourceMap8 = iArr11;
        int[] iArr12 = new int[TransferSource.values().length];
        iArr12[TransferSource.SAVED.ordinal()] = 1;
        transferSourceMap9 = iArr12;
        int[] iArr13 = new int[TransferSource.values().length];
        iArr13[TransferSource.EXTERNAL.ordinal()] = 1;
        iArr13[TransferSource.SAVED.ordinal()] = 2;
        transferSourceMap10 = iArr13;
        int[] iArr14 = new int[TransferSource.values().length];
        iArr14[TransferSource.EXTERNAL.ordinal()] = 1;
        iArr14[TransferSource.SAVED.ordinal()] = 2;
        transferSourceMap11 = iArr14;
        int[] iArr15 = new int[TransferSource.values().length];
        iArr15[TransferSource.EXTERNAL.ordinal()] = 1;
        iArr15[TransferSource.SAVED.ordinal()] = 2;
        transferSourceMap12 = iArr15;
        int[] iArr16 = new int[TransferSource.values().length];
        iArr16[TransferSource.EXTERNAL.ordinal()] = 1;
        transferSourceMap13 = iArr16;
        int[] iArr17 = new int[TransferSource.values().length];
        iArr17[TransferSource.EXTERNAL.ordinal()] = 1;
        transferSourceMap14 = iArr17;
        int[] iArr18 = new int[TransferSource.values().length];
        iArr18[TransferSource.SAVED.ordinal()] = 1;
        transferSourceMap15 = iArr18;
        int[] iArr19 = new int[TransferSource.values().length];
        iArr19[TransferSource.EXTERNAL.ordinal()] = 1;
        iArr19[TransferSource.SAVED.ordinal()] = 2;
        transferSourceMap16 = iArr19;
        // Tables transferSourceMap17 through transferSourceMap24 all follow the EXTERNAL-only
        // pattern: 1 for EXTERNAL and 0 for every other constant.
        int[] iArr20 = new int[TransferSource.values().length];
        iArr20[TransferSource.EXTERNAL.ordinal()] = 1;
        transferSourceMap17 = iArr20;
        int[] iArr21 = new int[TransferSource.values().length];
        iArr21[TransferSource.EXTERNAL.ordinal()] = 1;
        transferSourceMap18 = iArr21;
        int[] iArr22 = new int[TransferSource.values().length];
        iArr22[TransferSource.SAVED.ordinal()] = 1;
        transferSourceMap19 = iArr22;
        int[] iArr23 = new int[TransferSource.values().length];
        iArr23[TransferSource.EXTERNAL.ordinal()] = 1;
        transferSourceMap20 = iArr23;
        int[] iArr24 = new int[TransferSource.values().length];
        iArr24[TransferSource.EXTERNAL.ordinal()] = 1;
        transferSourceMap21 = iArr24;
        int[] iArr25 = new int[TransferSource.values().length];
        iArr25[TransferSource.EXTERNAL.ordinal()] = 1;
        transferSourceMap22 = iArr25;
        int[] iArr26 = new int[TransferSource.values().length];
        iArr26[TransferSource.EXTERNAL.ordinal()] = 1;
        transferSourceMap23 = iArr26;
        int[] iArr27 = new int[TransferSource.values().length];
        iArr27[TransferSource.EXTERNAL.ordinal()] = 1;
        // This is the last assignment of the initializer. Every field has its array once the
        // static block completes, before any caller can read it.
        transferSourceMap24 = iArr27;
    }
}
