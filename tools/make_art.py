#!/usr/bin/env python3
"""Writes the placeholder art, sounds, fonts and UI layouts under src/main/assets.

Run from the repository root:  python3 tools/make_art.py
Standard library only.  Sounds: one silent OGG Vorbis file is encoded with Debian's `oggenc`
(package vorbis-tools) when it is installed and copied under every name; without oggenc the
OGG already in the tree is reused, so the committed files never need it at build time.
Fonts: a copy of DejaVuSans.ttf (Debian fonts-dejavu-core) under each name the code opens.

Formats (read by engine/app/TSprite, engine/app/TAni and WidgetNode):
  .spa  zip, first entry = int32 w,h,format(0=RGBA8888) + 256 x int16 frame rect + pixels.
        The entry is written with zipfile.writestr, so its local header carries the size.
  .anx  int32 0xC07A, 96 reserved bytes, then per action: int8 action, uint8 frames,
        per frame: uint8 bits, uint8 delay, bits x 21 bytes (x,y,group,index,alpha,zoom,
        angle,color,option,area l,t,w,h).
  .xml  the layout tree WidgetNode.LoadFile reads from img/ui/<name>.xml.

Every sprite is one 64x64 atlas: rows 0..31 its kind's colour (x 0..31) and white (x 32..63),
rows 32..63 the 5x7 block letters of FONT.  Frames 0..199 are 32x32 blocks of the colour, 200..239
the letters, 240..247 shapes of the colour and 248..255 white shapes that animations zoom and tint
to any size.  Colours tell kinds apart: towers green, creeps red, maps brown, UI blue, effects
orange, localized images teal, full-screen pictures dark.  Animations the code names show a block
in every action, repeated over as many frames as the code counts on (towers, some missiles and
effects); number fonts show digits; the controls the screens draw themselves (SCREEN_ANX)
sit on their touch boxes with their word.  Layout widgets draw from the white atlas `ph`, tinted per
widget, with their word on them; a button shows up, down and disabled in three different frames.
"""
import math
import os
import shutil
import struct
import subprocess
import sys
import wave
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')

# ---------------------------------------------------------------- 5x7 block letters
# one glyph = 7 rows of 5 bits (hex pairs, top row first)
FONT = {
    'A': '0e11111f111111', 'B': '1e11111e11111e', 'C': '0e11101010110e', 'D': '1e11111111111e',
    'E': '1f10101e10101f', 'F': '1f10101e101010', 'G': '0e11101711110f', 'H': '1111111f111111',
    'I': '0e04040404040e', 'J': '0702020202120c', 'K': '11121418141211', 'L': '1010101010101f',
    'M': '111b1515111111', 'N': '11111915131111', 'O': '0e11111111110e', 'P': '1e11111e101010',
    'Q': '0e11111115120d', 'R': '1e11111e141211', 'S': '0f10100e01011e', 'T': '1f040404040404',
    'U': '1111111111110e', 'V': '11111111110a04', 'W': '1111111515150a', 'X': '11110a040a1111',
    'Y': '1111110a040404', 'Z': '1f01020408101f', '0': '0e11131519110e', '1': '040c040404040e',
    '2': '0e11010204081f', '3': '1f02040201110e', '4': '02060a121f0202', '5': '1f101e0101110e',
    '6': '0608101e11110e', '7': '1f010204080808', '8': '0e11110e11110e', '9': '0e11110f01020c',
    '+': '0004041f040400', '-': '0000001f000000', '/': '00010204081000', ':': '000c0c000c0c00',
}
CHARS = '0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ+-/:'
GLYPH0 = 200                      # frame of CHARS[0] in every atlas
SHAPE0 = 240                      # zoomable shapes in the sprite's own colour; +8: the same in white
SHAPES = [(16, 9), (1, 1), (2, 1), (4, 1), (3, 1), (1, 2), (4, 3), (3, 2)]


def glyph_rows(ch):
    h = FONT[ch]
    return [int(h[i * 2:i * 2 + 2], 16) for i in range(7)]


# ---------------------------------------------------------------- .spa
def atlas(rgb, frames, shadow=True):
    """64x64 RGBA: rows 0..31 rgb (x 0..31) then white (x 32..63), letters below; 256 frame rects"""
    w = h = 64
    px = bytearray(w * h * 4)
    row = (bytes(rgb) + b'\xff') * 32 + b'\xff' * 4 * 32          # own colour, then white
    for y in range(32):
        px[y * w * 4:(y + 1) * w * 4] = row
    for i, ch in enumerate(CHARS):
        cx, cy = (i % 10) * 6, 32 + (i // 10) * 8
        rows = glyph_rows(ch)
        for layer, (dx, col) in enumerate(((1, b'\x20\x20\x20\xff'), (0, b'\xff\xff\xff\xff'))):
            if layer == 0 and not shadow:
                continue
            for ry, bits in enumerate(rows):
                for rx in range(5):
                    if bits & (16 >> rx):
                        o = ((cy + ry + dx) * w + cx + rx + dx) * 4
                        px[o:o + 4] = col
    hdr = struct.pack('<3i', w, h, 0) + b''.join(struct.pack('<4h', *f) for f in frames)
    return hdr + bytes(px)


def base_frames(block=(32, 32)):
    f = [(0, 0) + block] * GLYPH0
    f += [((i % 10) * 6, 32 + (i // 10) * 8, 6, 8) for i in range(len(CHARS))]
    f += [(0, 0, 0, 0)] * (SHAPE0 - len(f))
    f += [(0, 0) + s for s in SHAPES] + [(32, 0) + s for s in SHAPES]
    return f


def write_spa(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    info = zipfile.ZipInfo('data', (2014, 1, 1, 0, 0, 0))
    info.compress_type = zipfile.ZIP_DEFLATED
    with zipfile.ZipFile(path, 'w') as z:
        z.writestr(info, data)


# ---------------------------------------------------------------- .anx
# TDefine.ColorTable rows used as tints (hi nibble row, lo nibble strength 1..15)
TINT = {'white': 0, 'black': 0x8f, 'navy': 0xef, 'blue': 0x6c, 'teal': 0xdf, 'green': 0xcf,
        'lime': 0x4b, 'olive': 0x9f, 'brown': 0xaf, 'maroon': 0xbf, 'red': 0x3d, 'orange': 0x2e,
        'yellow': 0x1c, 'purple': 0xff, 'magenta': 0x7b, 'grey': 0x87, 'dark': 0x8c, 'cyan': 0x5b,
        'sky': 0x59, 'pink': 0x36, 'cream': 0x13, 'pale': 0x53}


def bit(x, y, index, zoom=100, tint=0, area=(0, 0), group=0):
    return struct.pack('<hhbBBhhBB4h', x, y, group, index, 255, zoom, 0, tint, 0, 0, 0, *area)


def anx_bytes(actions):
    """actions: {action: [frame, ...]}, frame = [bit bytes, ...]"""
    b = struct.pack('<i', 0xC07A) + b'\0' * 96
    for a in sorted(actions):
        frames = actions[a]
        assert 1 <= len(frames) <= 255 and 0 <= a < 64
        b += struct.pack('<bB', a, len(frames))
        for bits in frames:
            b += struct.pack('<BB', len(bits), 0) + b''.join(bits)
    return b


def write_anx(path, actions):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(anx_bytes(actions))


def shape_bits(x, y, w, h, tint, centre=False):
    """one piece of w x h pixels, white tinted, from the zoomable shape frames; top-left at x,y"""
    best = None
    for i, (a, b) in enumerate(SHAPES):
        z = round(100.0 * w / a)
        err = abs(a * z / 100.0 - w) + abs(b * z / 100.0 - h)
        if z <= 32767 and (best is None or err < best[0]):
            best = (err, i, z, a, b)
    _, i, z, a, b = best
    if centre:
        return bit(x, y, SHAPE0 + 8 + i, z, tint, (a, b))
    return bit(x, y, SHAPE0 + 8 + i, z, tint)


def label_bits(text, x, y, w, h, tint, index0=GLYPH0):
    """block letters centred in the box x,y,w,h (zoom picked to fit)"""
    text = ''.join(c for c in text.upper() if c in FONT or c == ' ')
    if not text:
        return []
    n = len(text)
    z = max(1, min(4, int(w * 0.9) // (6 * n), int(h * 0.8) // 8))
    tw, th = (6 * n - 1) * z, 7 * z
    ox, oy = x + (w - tw) // 2, y + (h - th) // 2
    out = []
    for k, c in enumerate(text):
        if c != ' ':
            out.append(bit(ox + k * 6 * z, oy, index0 + CHARS.index(c), z * 100, tint))
    return out


# ---------------------------------------------------------------- images the code names
LANGS = ['en']          # Define.g_TextLanguage: "en" whatever g_GameLanguage (0..3) the Activity picks
UI_SPR = '''card_light combine_evolve_fx elf_card elf_card_fx elf_card_random elf_collection
 elf_collection_1 elf_collection_2 elf_seed game_quest gotcha_bg gotcha_crp_1 gotcha_eft_1 gotcha_eft_2
 gotcha_eft_3 gotcha_obj_1 gui002_@ gui_number home_hit intro2 intro_02 intro_03 intro_04 intro_05 intro_06
 intro_07 intro_skip mission_clear_@ preview_icon preview_text_@ pvp_bg pvp_effect pvp_game_score pvp_gui_@
 pvp_start special_card touch ui_bg_elf ui_bg_elf2 ui_bg_event_stage ui_bg_gotcha ui_bg_stage ui_book
 ui_button ui_button_@ ui_cmn ui_elf ui_elf_empty ui_elf_icon ui_elf_icon_special ui_game_continue
 ui_game_enemy ui_game_popup_levelup ui_game_popup_levelup_fx ui_game_reward_@ ui_gotcha ui_gotcha_mileage
 ui_popup_common ui_popup_elf_result ui_popup_event_result ui_popup_friend_select ui_popup_game_score
 ui_popup_game_score_2 ui_popup_game_score_3 ui_popup_pause ui_popup_result_@ ui_popup_stage_info
 ui_popup_tip ui_popup_tip_1_@ ui_popup_tip_2_@ ui_popup_tip_3_@ ui_popup_today ui_result_fx
 ui_reward_icon ui_reward_icon_big ui_share_fb ui_skillicon_fx ui_stage ui_stat ui_tutorial
 ui_tutorial_pvp_reward_@ ui_tutorial_tower_reward_@ ui_tutorial_ver2_pvp ui_point_tip_01_@
 ui_point_tip_02_@'''
UI_ANX = '''card_light combine_fx elf_card_fx elf_seed evolve_fx gotcha_gold_effect gotcha_gold_machine_trance
 gotcha_gold_machine_wait gotcha_silver_effect gotcha_silver_machine_trance gotcha_silver_machine_wait
 gui002_@ gui_number intro2 intro_01 intro_02 intro_03 intro_04 intro_05 intro_06 intro_07 intro_skip
 mission_clear_@ preview_icon preview_text_@ pvp_effect pvp_game_score pvp_gui_@ pvp_start seed_drop
 ui_bg_elf ui_bg_elf_2 ui_bg_stage ui_book ui_button ui_card ui_card_hero ui_card_random ui_combine ui_elf
 ui_elf_slot_fx ui_elolve ui_exit_@ ui_game_continue ui_game_popup_levelup ui_game_quest ui_game_reward_@
 ui_gotcha ui_gotcha_bg ui_number ui_popup_elf_result ui_popup_event_result ui_popup_friend_select
 ui_popup_pause ui_popup_sell ui_popup_stage_info ui_popup_tip ui_popup_today ui_popup_tower_result
 ui_popup_weekly_reward ui_result ui_reward_icon ui_reward_icon_big ui_share_fb ui_stage ui_stat
 ui_tutorial_1 ui_tutorial_2 ui_tutorial_3 ui_tutorial_4 ui_tutorial_5 ui_tutorial_6 ui_tutorial_7
 ui_tutorial_8'''
# loaded by Define (GLoadFirstImage, GLoadImage, GLoadGameSpr) and Game_Main
UI_SPR += ''' ui_recv ui_boost_icon ui_game ui_game_item ui_game_icon ui_game_icon_hero ui_skill_icon ui_game_event
 game_event_item ui_game_ability'''
UI_ANX += ''' ui_recv ui_boost_icon_0 ui_game ui_game_2 ui_game_3 ui_game_item ui_game_icon ui_game_icon_hero
 ui_skill_icon ui_game_event game_event_item ui_game_ability'''
OTHER_SPR = ['loading/loading', 'title/ci', 'title/title_@', 'title/patch', 'title/terms', 'title/terms_2',
             'unit/monster001', 'unit/monster002', 'unit/monster003', 'unit/monster004', 'effect/game_effect',
             'map/map_object', 'tower/tower_altar', 'tower/tower_sell']
OTHER_ANX = ['loading/loading', 'title/ci', 'title/title_0_@', 'title/terms', 'title/patch', 'tower/touch',
             'map/pot', 'map/start', 'tower/tower_altar', 'tower/tower_sell'] + ['effect/' + n for n in (
                 'global_buff debuff critical bomb unit_eff unit_effect unit_stun up_effect tile_effect'.split())]
MAP_THEMES = range(0, 1)          # StageData.m_Theme values (tools/make_data.py): map_<t>_0, home_<t>
MAP_INDEX = range(0, 30)          # StageData.m_MapIndex values: map_<t>_<i> (21-29: event dungeons)
MAP_ROWS = {'map_0_0': 10}        # maps taller than 9 rows (tools/make_data.py: the intro map)
MINIMAPS = [(0, s) for s in range(0, 21)]   # m_MiniMapWorld / m_MiniMapStage: minimap_<w>_<s>
SKILLS = range(-1, 15)            # a PvP enemy's special skill id, -1 = none (tower/skill_%03d)
TOWER_TYPES = range(0, 39)        # Define.GetTowerType: tower_preview_image_%d, tower/elf_%03d, missile_%03d
SKILL_PREVIEWS = range(0, 15)     # ui_skill_preview_%d
CREEPS = range(0, 48)             # unit/crp%03d


def expand(names):
    out = []
    for n in names:
        out += [n.replace('@', l) for l in LANGS] if '@' in n else [n]
    return out


def code_images():
    """(set of sprite paths, set of ani paths) relative to img/, without extension"""
    spr = set('ui/' + n for n in expand(UI_SPR.split())) | set(expand(OTHER_SPR))
    ani = set('ui/' + n for n in expand(UI_ANX.split())) | set(expand(OTHER_ANX))
    for t in MAP_THEMES:
        spr.add('map/map_%d_0' % t)
        ani.update('map/map_%d_%d' % (t, i) for i in MAP_INDEX)
        ani.add('map/home_%d' % t)
    for t in TOWER_TYPES:
        spr.add('tower/elf_%03d' % t)
        ani.update(('tower/elf_%03d' % t, 'tower/missile_%03d' % t))
    spr.update('ui/minimap_%d_%d' % m for m in MINIMAPS)
    for k in SKILLS:
        spr.add('tower/skill_%03d' % k)
        ani.add('tower/skill_%03d' % k)
    spr.update('ui/tower_preview_image_%d' % t for t in TOWER_TYPES)
    spr.update('ui/ui_skill_preview_%d' % k for k in SKILL_PREVIEWS)
    ani.update('unit/crp%03d' % c for c in CREEPS)
    return spr, ani


KIND_RGB = {'creep': (200, 40, 40), 'tower': (40, 160, 60), 'map': (110, 80, 40), 'bg': (36, 44, 70),
            'fx': (230, 140, 30), 'text': (30, 130, 140), 'skill': (130, 60, 170), 'ui': (50, 90, 190),
            'title': (80, 40, 110)}
FULL_SCREEN = {'ui_bg_stage', 'ui_bg_elf', 'ui_bg_elf2', 'ui_bg_elf_2', 'ui_bg_event_stage', 'ui_bg_gotcha',
               'gotcha_bg', 'pvp_bg', 'loading', 'ci', 'patch', 'terms', 'ui_gotcha_bg'}


def kind(path):
    folder, name = path.split('/')
    base = name
    for l in LANGS:
        if name.endswith('_' + l):
            base = name[:-len(l) - 1]
    if folder == 'unit' or 'crp' in name or 'enemy' in name:
        return 'creep'
    if name.startswith('elf_') or name.startswith('missile_'):
        return 'tower' if name.startswith('elf_') else 'fx'
    if folder == 'map' or name.startswith('minimap'):
        return 'map'
    if folder in ('title', 'loading'):
        return 'title'
    if base in FULL_SCREEN or base.startswith('intro_0'):
        return 'bg'
    if 'skill' in name:
        return 'skill'
    if folder == 'tower' or any(k in name for k in ('elf', 'card', 'tower', 'collection', 'seed', 'hero')):
        return 'tower'
    if folder == 'effect' or any(k in name for k in ('fx', 'effect', 'light', 'eft', 'hit', 'touch', 'trance',
                                                       'missile')):
        return 'fx'
    if base != name:
        return 'text'
    return 'ui'


def stem(path):
    name = path.split('/')[1]
    for l in LANGS:
        if name.endswith('_' + l):
            return name[:-len(l) - 1]
    return name


def code_sprite(path):
    return atlas(KIND_RGB[kind(path)], base_frames())


# what the code draws itself: number fonts (Lib.DrawNumber actions), and the controls whose touch
# boxes the screens set with Lib.ButtonSet and draw as an action at 0,0 with the press as frame
DIGIT_ACTIONS = {'ui_number': range(16), 'gui_number': range(16), 'ui_game': (1, 2, 3, 4, 12, 13, 31),
                 'ui_game_2': (20, 28), 'ui_game_reward': (7,), 'pvp_game_score': (3,), 'ui_card_hero': (8,),
                 'ui_game_quest': (3,), 'ui_game_popup_levelup': (2,), 'patch': (1,)}


def cbox(x, y, w, h, col, word=None, wcol='white'):
    return [shape_bits(x, y, w, h, TINT[col])] + label_bits(word or '', x, y, w, h, TINT[wcol])


def cbtn(x, y, w, h, word=None, col='green'):
    """up, pressed and disabled frames"""
    return [cbox(x, y, w, h, col, word), cbox(x, y, w, h, 'yellow', word, 'black'), cbox(x, y, w, h, 'grey', word)]


def cpanel(x, y, w, h, title=None):
    """a light panel for the dark text the screens write on their popups"""
    k = cbox(x, y, w, h, 'cream')
    if title:
        k += cbox(x, y, w, title, 'navy')
    return [k]


SCREEN_ANX = {
    'title_0': {5: cbtn(273, 573, 184, 94, 'LOGIN'), 2: cbtn(797, 573, 184, 94, 'GUEST'),
                6: cbtn(537, 573, 184, 94, 'LOGIN 2'), 1: cbtn(468, 401, 344, 74, 'LOGIN')},
    'terms': {0: cpanel(380, 190, 520, 360), 1: cbtn(555, 447, 170, 76),
              2: [cbox(426, 221, 30, 30, 'grey') + cbox(426, 335, 30, 30, 'grey')],
              3: [cbox(426, 221, 30, 30, 'green', 'V')] * 3, 4: [cbox(426, 335, 30, 30, 'green', 'V')] * 3,
              5: [cbox(517, 257, 246, 44, 'blue')], 6: [cbox(517, 371, 246, 44, 'blue')],
              7: [cbox(412, 303, 456, 70, 'white')]},
    'ui_popup_today': {0: cpanel(300, 76, 680, 560, 60), 2: cbtn(775, 530, 170, 76), 3: [cbox(0, 0, 640, 100, 'pale')]},
    'ui_popup_weekly_reward': {0: cpanel(300, 76, 680, 560, 60), 1: cbtn(555, 530, 170, 76),
                               8: cbtn(666, 111, 134, 54, None, 'teal'), 9: cbtn(808, 110, 134, 55, None, 'teal'),
                               5: [cbox(0, 0, 640, 100, 'pale')]},
    'ui_game_quest': {0: cpanel(380, 160, 520, 400, 70), 1: cbtn(550, 452, 170, 76)},
    'ui_button': {1: cbtn(1050, 519, 199, 190, 'START'), 0: cbtn(843, 528, 172, 172, 'SLOTS', 'teal')},
    'ui_popup_tip': {0: cpanel(300, 120, 680, 460), 2: cbtn(902, 138, 70, 70, 'X', 'maroon'), 1: cbtn(520, 487, 240, 76)},
    'ui_popup_stage_info': {0: cpanel(190, 80, 900, 560), 1: cbtn(999, 90, 70, 70, 'X', 'maroon')},
    'ui_popup_friend_select': {0: cpanel(340, 60, 640, 520), 1: cbtn(899, 70, 70, 70, 'X', 'maroon'), 4: cbtn(747, 490, 170, 76)},
    'ui_stage': {6: cbtn(558, 446, 166, 50, 'RANK', 'teal')},
    'ui_game': {6: [cbox(1100, 7, 70, 70, 'blue', 'II') + cbox(1131, 578, 148, 140, 'blue', 'SPEED')
                    + cbox(944, 623, 80, 80, 'teal', 'ELF')]},
    'ui_game_2': {17: cbtn(1195, 99, 80, 78, 'QUEST', 'purple'), 29: cbtn(10, 490, 98, 118, 'SKIP', 'teal'),
                  30: [cbox(879, 7, 190, 70, 'teal', 'AUTO')]},
    'ui_game_continue': {0: cpanel(340, 200, 600, 380), 1: cbtn(409, 453, 156, 84, 'GIVE UP', 'maroon'),
                         2: cbtn(637, 432, 238, 122, 'CONTINUE')},
    'ui_game_popup_levelup': {1: cbtn(550, 443, 170, 76, 'OK')},
    'ui_gotcha_bg': {4: cbtn(1095, 18, 170, 76, 'BACK', 'maroon'), 3: cbtn(555, 603, 170, 76, 'OK')},
    'ui_share_fb': {0: cbtn(0, 0, 170, 58, 'SHARE', 'blue')},
    'ui_popup_elf_result': {0: cpanel(340, 160, 600, 420), 5: cbtn(675, 487, 150, 76, 'YES'),
                            4: cbtn(456, 487, 150, 76, 'NO', 'maroon'), 3: cbtn(565, 487, 150, 76, 'OK'),
                            8: cbtn(835, 464, 104, 104, 'RETRY', 'teal')},
    'pvp_gui': {5: cbtn(1105, 8, 164, 54, 'SKIP', 'teal')},
    'pvp_game_score': {2: cbtn(559, 414, 170, 116, 'OK')},
    # the beginner tutorial: light boxes under its dark captions, its skip question, the pointer
    'ui_tutorial_1': {12: [cbox(440, 316, 660, 100, 'cream')], 3: [cbox(330, 576, 650, 84, 'cream')],
                      2: [cbox(440, 576, 660, 84, 'cream')], 0: [cbox(440, 156, 660, 86, 'cream')]},
    'ui_tutorial_2': {2: [[shape_bits(0, 0, 40, 40, TINT['yellow'], True)], [shape_bits(0, 0, 48, 48, TINT['orange'], True)]]},
    'ui_tutorial_4': {0: cpanel(340, 110, 600, 450, 80), 1: [cbox(692, 454, 170, 76, 'green')],
                      2: [cbox(426, 454, 170, 76, 'maroon')]},
    'ui_elf': {20: cbtn(903, 634, 170, 76, 'STAGE', 'teal'), 21: cbtn(1080, 634, 170, 76, 'PVP', 'teal'),
               19: cbtn(350, 653, 202, 64, 'GACHA', 'purple'), 12: cbtn(1001, 592, 150, 76, 'CANCEL', 'maroon'),
               2: [cbox(x, y, s, s, 'teal', w) for x, y, s, w in ((35, 654, 56, 'E'), (94, 652, 52, 'R'),
                                                                  (157, 651, 52, 'LV'), (221, 651, 52, 'A'))],
               1: [cbox(x, y, s, s, 'yellow', w, 'black') for x, y, s, w in ((35, 654, 56, 'E'), (94, 652, 52, 'R'),
                                                                             (157, 651, 52, 'LV'), (221, 651, 52, 'A'))]},
}


# animations whose length the code counts on; their frames repeat the action's one shape.
#   tower/elf_NNN (every action): Tower.CheckCommonCollison fires once the tower's frame count
#     reaches 3 and Game_Tower.TowerUpdate restarts that count after frames x 2 ticks; HeroTowerGun
#     (types 19, 22; 29 in PvP) hits at 6 and 8, HeroTowerFoot at 16 (17, 21, 36) and 40 (26)
#   tower/missile_004, _033: ElfTowerThron hits at missile frames 2, 5 and 8, and the missile ends
#     with the frames of action 0
#   ui/combine_fx: layer 4 starts once a material layer (0..3) passes frame 47, updates the
#     result card at its frame 10 and starts layer 5 past 40 (Game_ElfInventory.DrawAnimation)
#   ui/evolve_fx: the source cards go once layer 1 passes frame 18
#   ui/seed_drop: a capsule falls once the one before it reaches frame 7 (Game_Gotcha)
#   ui/elf_seed, ui/card_light: the opened capsule shows its card once the open action (2) has run
#     to 19 and the card light past frame 5
#   effect/global_buff: the screen darkens over the first 4 ticks of action 0
#   ui/gotcha_*_machine_trance: a touch closes the machines, and the open one keeps its mileage
#     buttons until its opening has run back to frame 0 (Game_Gotcha.DrawMachineList)
#   ui/intro2: the intro tutorial's bubbles, one frame a tower (action 1) and a monster line
#     (action 2, texts 1220..1222)
TOWER_FRAMES = {19: 5, 22: 5, 29: 5, 17: 9, 21: 9, 36: 9, 26: 21}
ANI_FRAMES = {'tower/missile_004': {None: 9}, 'tower/missile_033': {None: 9},
              'ui/combine_fx': {0: 49, 1: 49, 2: 49, 3: 49, 4: 41, 5: 10}, 'ui/evolve_fx': {1: 20},
              'ui/seed_drop': {None: 8}, 'ui/elf_seed': {2: 12}, 'ui/card_light': {0: 8},
              'effect/global_buff': {0: 8}, 'ui/intro2': {1: 3, 2: 3},
              'ui/gotcha_gold_machine_trance': {0: 10}, 'ui/gotcha_silver_machine_trance': {0: 10}}


def frame_counts(path):
    if path.startswith('tower/elf_'):
        return {None: TOWER_FRAMES.get(int(path[-3:]), 4)}
    return ANI_FRAMES.get(path, {})


def code_anx(path):
    """every action 0..63, one frame: a 64x64 block centred on the draw point (frame 0 zoomed);
    full-screen pictures cover the screen from 0,0 in action 0; number fonts show the digits;
    the controls of SCREEN_ANX sit on their touch boxes; TOWER_FRAMES and ANI_FRAMES repeat
    the frame to the length the code counts on"""
    name = stem(path)
    block = [bit(0, 0, 0, 200, 0, (32, 32))]
    if path.startswith('map/map_'):                                        # 1: the object on a tile
        ground = [bit(0, 0, SHAPE0, 8000)]                                 # 16x9 tiles x 80 px
        for y in range(1, MAP_ROWS.get(name, 9) - 8):
            ground.append(bit(0, y * 80, SHAPE0, 8000))                    # rows below the ninth
        return {0: [ground], 1: [block]}
    acts = {a: [block] for a in range(64)}
    if kind(path) in ('bg', 'title'):
        acts[0] = [[bit(0, 0, SHAPE0, 8000)]]                              # 16x9 x 80 = 1280x720
    digits = [[bit(0, -8, GLYPH0 + CHARS.index(c), 200)] for c in '0123456789:']   # frame 10 = ':'
    for a in DIGIT_ACTIONS.get(name, ()):
        acts[a] = digits
    if name == 'ui_number':                       # actions 0 / 1 frame 10: the gold / gem mark of DrawPay
        for a, col in ((0, 'yellow'), (1, 'cyan')):
            acts[a] = digits[:10] + [[shape_bits(-12, -12, 24, 24, TINT[col])]]
    acts.update(SCREEN_ANX.get(name, {}))
    counts = frame_counts(path)
    for a in acts:
        n = counts.get(a, counts.get(None, 0))
        if len(acts[a]) < n:
            acts[a] = [acts[a][k % len(acts[a])] for k in range(n)]
    return acts


# ---------------------------------------------------------------- layouts
# Widgets draw from the white atlas `ph`: frames 0..199 are block shapes allocated here (exact
# aspect ratio, zoomed to size), 200.. the letters.  All nodes use screen coordinates (container
# nodes stay at 0,0), so a button's touch box equals its drawn box; rows inside a scroll use
# coordinates local to their slot.
class Atlas:
    def __init__(self):
        self.shapes = {}

    def frame(self, w, h):
        """(frame, zoom percent) drawing a w x h block"""
        g = math.gcd(w, h)
        a, b = w // g, h // g
        if a > 62 or b > 30:
            s = min(62.0 / a, 30.0 / b)
            a, b = max(1, round(a * s)), max(1, round(b * s))
        m = max(1, min(62 // a, 30 // b))
        a, b = a * m, b * m
        if (a, b) not in self.shapes:
            self.shapes[(a, b)] = len(self.shapes)
            assert len(self.shapes) <= GLYPH0, 'too many shapes'
        return self.shapes[(a, b)], round(100.0 * w / a)

    def frames(self):
        f = [(0, 0, a, b) for (a, b), i in sorted(self.shapes.items(), key=lambda kv: kv[1])]
        full = base_frames()
        return f + full[len(f):]


PH = Atlas()
STATE_TINTS = ['green', 'orange', 'grey', 'blue', 'red', 'purple', 'teal', 'olive', 'magenta', 'brown']


def box(x, y, w, h, col, word=None, wcol='white'):
    f, z = PH.frame(w, h)
    bits = [bit(x, y, f, z, TINT[col])]
    if word:
        bits += label_bits(word, x, y, w, h, TINT[wcol])
    return bits


class E:
    """one element of a layout: tag, attributes, children, and the pictures its ani shows"""
    def __init__(self, tag, name=None, kids=(), pics=None, **attrs):
        self.tag, self.attrs, self.kids, self.pics = tag, dict(attrs), list(kids), pics
        if name is not None:
            self.attrs = dict(name=name, **self.attrs)


def node(name, kids, **a):
    return E('node', name, kids, **a)


def panel(x, y, w, h, col='navy', word=None):
    return E('ani', None, pics=[[box(0, 0, w, h, col, word)]], x=x, y=y, frame=0)


def btn(name, x, y, w, h, word=None, col='green', label_box=None, **a):
    """up / down / disabled frames 0 / 1 / 2 of its action; word drawn when given (in label_box)"""
    lx, ly, lw, lh = label_box or (0, 0, w, h)
    pics = [[box(0, 0, w, h, c) + label_bits(word or '', lx, ly, lw, lh, TINT[wc])
             for c, wc in ((col, 'white'), ('yellow', 'black'), ('grey', 'dark'))]]
    return E('button', name, pics=pics, x=x, y=y, area_x=x, area_y=y, area_w=x + w, area_h=y + h,
             up_frame=0, down_frame=1, disable_frame=2, **a)


def ani(name, x, y, w, h, col='orange', word=None, frames=1, words=None, acts=1, static=True,
        loop=False, centre=False, wcol='white', **a):
    """frames differ in colour (and word) so a state the code picks with SetFrame/SetAction shows"""
    ox, oy = (-w // 2, -h // 2) if centre else (0, 0)
    pics = []
    for ac in range(acts):
        fr = []
        for f in range(frames):
            k = ac * frames + f
            c = col if frames == 1 and acts == 1 else STATE_TINTS[k % len(STATE_TINTS)]
            wd = words[k % len(words)] if words else word
            fr.append(box(ox, oy, w, h, c, wd, wcol))
        pics.append(fr)
    if static:
        a.setdefault('frame', 0)
    if loop:
        a['replay_count'] = -1
    return E('ani', name, pics=pics, x=x, y=y, **a)


def txt(name, x, y, size=20, align='left', col=None, text=None, **a):
    if col:
        a.update(red=col[0], green=col[1], bule=col[2])
    if size != 20:
        a['font_size'] = size
    if text is not None:
        a['text'] = text
    if align != 'lefttop':
        a['align'] = align
    return E('text', name, x=x, y=y, **a)


def spr(name, x, y, w=None, h=None, col=None, scale=None, **a):
    """a gauge of w x h drawn from `ph` (tinted), or an empty sprite node the code fills"""
    if w:
        f, z = PH.frame(w, h)
        a.update(sprite='ph', frame=f, scale=z)
        if col:
            a.update(red=col[0], green=col[1], bule=col[2])
    elif scale:
        a['scale'] = scale
    return E('sprite', name, x=x, y=y, **a)


def tim(name, x, y, align='left', **a):
    return E('time', name, x=x, y=y, align=align, **a)


def item(name, x, y, big=False, **a):
    """x, y = centre of the icon (WidgetItem draws centred)"""
    if big:
        a['type'] = 'big'
    return E('item', name, x=x, y=y, **a)


def scroll(name, x, y, w, h, ow, oh, nx=1, ny=1, n=None, gw=0, gh=0, kids=(), focus=False,
           horizontal=False, **a):
    a.update(field_x=x, field_y=y, field_w=x + w, field_h=y + h, cliping_x=x, cliping_y=y,
             cliping_w=x + w, cliping_h=y + h, object_w=ow, object_h=oh, object_num_x=nx,
             object_num_y=ny, object_num_size=nx * ny if n is None else n)
    if gw:
        a['boundary_w'] = gw
    if gh:
        a['boundary_h'] = gh
    a['width_scroll' if horizontal else 'height_scroll'] = 'true'
    return E('focusscroll' if focus else 'scroll', name, kids, **a)


LAYOUTS = {}


def layout(name, kids, **a):
    LAYOUTS[name] = E('node', None, kids, **a)


def emit_layouts(outdir):
    """writes img/ui/<name>.xml and the animation ly_<name>.anx its widgets draw from"""
    for name, root in sorted(LAYOUTS.items()):
        acts, lines = {}, ['<?xml version="1.0" encoding="utf-8"?>']
        aname = 'ly_' + name

        def walk(e, depth):
            a = dict(e.attrs)
            if e.pics:
                base = len(acts)
                for i, frames in enumerate(e.pics):
                    acts[base + i] = frames
                a.update(sprite1='ph', ani=aname)
                if e.tag == 'button':
                    a.update(up_action=base, down_action=base, disable_action=base)
                else:
                    a['action'] = base
            at = ''.join(' %s="%s"' % (k, xml_escape(v)) for k, v in a.items())
            pad = ' ' * depth
            if e.kids:
                lines.append('%s<%s%s>' % (pad, e.tag, at))
                for k in e.kids:
                    walk(k, depth + 1)
                lines.append('%s</%s>' % (pad, e.tag))
            else:
                lines.append('%s<%s%s/>' % (pad, e.tag, at))
        walk(root, 0)
        assert len(acts) <= 64, name + ': more than 64 animated widgets'
        with open(os.path.join(outdir, name + '.xml'), 'w') as f:
            f.write('\n'.join(lines) + '\n')
        if acts:
            write_anx(os.path.join(outdir, aname + '.anx'), acts)


def xml_escape(v):
    return str(v).replace('&', '&amp;').replace('"', '&quot;').replace('<', '&lt;').replace('\n', '&#10;')


# ---------------------------------------------------------------- the layout table
def hb(name, x, y, w, h, **a):
    """touch box only: the screen draws what shows there"""
    return E('button', name, x=x, y=y, area_x=x, area_y=y, area_w=x + w, area_h=y + h, **a)


def tbtn(bname, tname, x, y, w, h, col='green', size=22, **a):
    """button whose word the code sets: a text centred on it"""
    return [btn(bname, x, y, w, h, None, col, **a), txt(tname, x + w // 2, y + h // 2, size, 'center')]


def badge(name, x, y, word='NEW', col='red', w=60, h=30, **a):
    """a "new" mark the code shows by playing it (nothing drawn while it is stopped)"""
    return ani(name, x, y, w, h, col, word, frames=2, words=[word, word], static=False, loop=True, **a)


def flash(name, x, y, w, h, word, col='yellow', frames=12):
    """plays once when the code calls Play; nothing drawn otherwise"""
    return ani(name, x, y, w, h, col, word, frames=frames, words=[word] * frames, static=False)


def close(name='Close', x=1050, y=100, w=130, h=60):
    return btn(name, x, y, w, h, 'CLOSE', 'maroon')


def skill_icon(name, x, y, w=100, h=100, **a):
    return ani(name, x, y, w, h, frames=15, words=['SK%d' % i for i in range(15)], **a)


def store(name, objects, kids_of, free=True):
    """the shop popups: four shop tabs, Close, a grid of Object<i> rows the scroll selects"""
    cols = 3 if objects > 2 else 2
    ow, oh = (300, 220) if objects > 2 else (450, 440)
    rows = (objects + cols - 1) // cols
    k = [panel(140, 60, 1000, 620, 'navy'),
         btn('SunButton', 160, 80, 160, 60, 'SUN', 'teal'), btn('GoldButton', 330, 80, 160, 60, 'GOLD', 'teal'),
         btn('GemButton', 500, 80, 160, 60, 'GEM', 'teal'), close('Close', 990, 80, 130, 60)]
    if free:
        k += [btn('FreeButton', 670, 80, 160, 60, 'FREE', 'teal', vitalize='false'),
              ani('FreeBar', 160, 630, 960, 40, 'purple', vitalize='false'),
              txt('FreeText', 180, 650, vitalize='false')]
    objs = []
    for i in range(objects):
        objs.append(node('Object%d' % i, [panel(0, 0, ow, oh, 'blue'), ani(None, ow - 100, oh - 50, 90, 40, 'green', 'BUY')]
                         + kids_of(i, ow, oh)))
    gw = 30 if cols == 3 else 60
    k.append(scroll('Scroll', 160, 160, cols * ow + (cols - 1) * gw, rows * oh + (rows - 1) * 20, ow, oh,
                    cols, rows, objects, gw, 20, objs))
    layout(name, k)


def store_obj(word, japan=True, extra=True):
    def kids(i, ow, oh):
        k = [ani('Item', 20, 20, ow - 40, 80, frames=6, words=['%s%d' % (word, n + 1) for n in range(6)])]
        if extra:
            k.append(node('Extra', [ani(None, ow - 110, oh - 140, 90, 36, 'red', '+'),
                                    txt('ExtraNum', ow - 60, oh - 122, 18, 'center')], vitalize='false'))
        if japan:
            k.append(ani('JapanAddImage', 20, oh - 140, 90, 36, frames=6, words=['BONUS'] * 6, vitalize='false'))
        k += [txt('Info', 20, oh - 80, 20), txt('Pay', 20, oh - 40, 22, col=(255, 255, 120))]
        return k
    return kids


def build_shared_layouts():
    # --- shared message popup (BasePopup): the node "No" is the confirming button
    layout('base_popup_widget', [
        panel(290, 180, 700, 380),
        txt('Info', 640, 290, 24, 'center'),
        node('Ok', tbtn('OkButton', 'OkText', 560, 460, 160, 70)),
        node('YesNo', [btn('Yes', 360, 460, 220, 70, None, 'maroon'), txt('NoText', 470, 495, 22, 'center'),
                       btn('No', 700, 460, 220, 70, None, 'green'), txt('YesText', 810, 495, 22, 'center'),
                       node('Pay', [ani('PayType', 470, 370, 90, 44, acts=2, words=['GOLD', 'GEM']),
                                    txt('PayNum', 580, 392, 24), txt('PayText', 700, 392, 22)])])])

    # --- the top bar every menu screen draws (Game_CommonUI); Tab1..4 are the touch boxes of
    #     the tab labels the tab screens draw at y 95..145
    layout('ui_top_widget', [
        panel(0, 0, 1280, 90, 'dark'),
        btn('BackButton', 10, 10, 110, 70, 'BACK', 'maroon'),
        btn('UserInfoButton', 130, 10, 250, 70, None, 'teal'),
        txt('LvText', 145, 32, 22), txt('ExpText', 300, 32, 18),
        spr('ExpSpr', 145, 52, 220, 16, (120, 255, 120)),
        btn('GoldShopButton', 400, 10, 190, 70, 'GOLD', 'olive', label_box=(0, 0, 70, 70)),
        txt('GoldNumText', 475, 45, 22), flash('GoldUp', 540, 14, 44, 24, 'UP'), flash('GoldDown', 540, 52, 44, 24, 'DN', 'red'),
        btn('StarShopButton', 600, 10, 190, 70, 'GEM', 'purple', label_box=(0, 0, 70, 70)),
        txt('StarNumText', 675, 45, 22), flash('GemUp', 740, 14, 44, 24, 'UP'), flash('GemDown', 740, 52, 44, 24, 'DN', 'red'),
        btn('SunShopButton', 800, 10, 200, 70, 'SUN', 'orange', label_box=(0, 0, 70, 70)),
        txt('SunNumText', 875, 30, 22), tim('SunRecoveryTime', 875, 60),
        btn('MailButton', 1020, 10, 110, 70, 'MAIL', 'blue'), badge('MailNewAni', 1100, 4, 'N', w=30, h=26),
        btn('OptionButton', 1140, 10, 130, 70, 'OPTION', 'blue'),
        hb('Tab1Button', 20, 95, 180, 50), hb('Tab2Button', 210, 95, 180, 50),
        hb('Tab3Button', 400, 95, 180, 50), hb('Tab4Button', 590, 95, 180, 50)])
    layout('ui_new_clear_achievement', [panel(340, 100, 600, 60, 'purple'), txt('AchievementTitleText', 640, 130, 22, 'center')])


def tabs(words, current):
    """the tab labels under the top bar; Game_CommonUI's Tab<n>Button boxes take the touches"""
    return [ani(None, 20 + i * 190, 95, 180, 50, 'orange' if i == current else 'teal', w)
            for i, w in enumerate(words)]


def build_screen_layouts():
    # --- lobby (Game_Ranking); Start, Gacha and Elves sit where the beginner tutorial (Ui_Tutorial)
    #     takes its taps: 947,550-1235,704 / 1137,266-1265,394 / 187,218-483,538
    B = lambda n, x, y, w, h, wd, col='blue': btn(n, x, y, w, h, wd, col)
    layout('ui_lobby_widget', [
        B('PremierButton', 20, 110, 150, 80, 'PREMIUM', 'purple'), B('MissionButton', 20, 200, 150, 80, 'MISSION'),
        B('NoticeButton', 20, 290, 150, 80, 'NOTICE'), B('FriendButton', 20, 380, 150, 80, 'FRIENDS'),
        B('RecommendButton', 20, 470, 150, 80, 'INVITE'), B('LobiSDKButton', 20, 560, 150, 80, 'COMMUNITY'),
        B('UButton', 20, 650, 150, 60, 'ACCOUNT'),
        spr('Thumbnail', 190, 120), txt('TextLv', 270, 150, 24),
        B('HeroButton', 187, 218, 296, 320, 'ELVES', 'teal'),
        B('SkillButton', 500, 218, 200, 100, 'SKILLS', 'teal'), B('DictionaryButton', 500, 328, 200, 100, 'BOOK', 'teal'),
        B('PointShopButton', 500, 438, 200, 100, 'SHOP', 'olive'),
        B('FromationButton', 720, 218, 200, 100, 'PROMO'), spr('FromationIcon', 730, 228),
        B('FacebookButton', 720, 328, 200, 100, 'FACEBOOK'),
        B('GotchaButton', 1137, 266, 128, 128, 'GACHA', 'purple'),
        B('FighterButton', 187, 560, 240, 80, 'PVP', 'maroon'), txt('TextFighterOpenLv', 307, 625, 18, 'center'),
        B('TrialButton', 437, 560, 240, 80, 'TRIAL', 'maroon'), txt('TextTrialOpenLv', 557, 625, 18, 'center'),
        B('EventButton', 687, 560, 240, 80, 'EVENT', 'maroon'), txt('TextEventOpenLv', 807, 625, 18, 'center'),
        btn('StartButton', 947, 550, 288, 154, 'START', 'green'),
        flash('StartAction', 947, 550, 288, 154, 'GO', 'lime', frames=15),
        tim('PremierTime', 95, 186, 'center'),
        badge('AniMissionNew', 130, 195, 'N', w=40), badge('AniGotchaNew', 1225, 261, 'N', w=40),
        badge('AniSkillNew', 660, 213, 'N', w=40), badge('AniFriendNew', 130, 375, 'N', w=40),
        badge('AniFightNew', 387, 555, 'N', w=40), badge('AniTrialNew', 637, 555, 'N', w=40),
        badge('AniEventNew', 887, 555, 'N', w=40), badge('AniGamEvent', 1180, 230, 'EVENT', w=80),
        ani('FreePremium', 110, 105, 60, 26, 'red', 'FREE'),
        badge('AniPremierVitalization', 20, 105, 'ON', 'lime', w=50)])

    # --- gacha screen: the mileage rewards on the right (the screen draws the machines)
    k = [panel(960, 150, 300, 420, 'navy'), txt('MyMileageNum', 1110, 180, 24, 'center'),
         spr('Stick', 980, 205, 260, 16, (255, 200, 60))]
    for i in range(3):
        y = 240 + i * 110
        k += [btn('MileageItemButton%d' % (i + 1), 980, y, 260, 100, None, 'teal'),
              item('MileageItem%d' % (i + 1), 1030, y + 45), txt('MileageItemNum%d' % (i + 1), 1100, y + 50, 22),
              ani('MileageComplete%d' % (i + 1), 1170, y + 10, 60, 30, 'grey', 'DONE'),
              badge('MileageRecvAni%d' % (i + 1), 1170, y + 60, 'GET', 'red')]
    layout('ui_gotcha_widget', k)

    # --- elf dictionary (Game_TowerDictionary): list left (the screen clips it to 18,144-858,639)
    layout('tower_dictionary_widget', [
        panel(10, 100, 860, 610, 'dark'), txt('Tab', 30, 122, 24),
        scroll('Scroll', 18, 144, 830, 490, 110, 110, 7, 1, 0, 10, 10),
        *tbtn('SortRarity', 'SortRarityText', 30, 650, 170, 50, 'teal', 20),
        btn('SortAttribute', 215, 650, 170, 50, 'ELEMENT', 'teal'),
        *tbtn('SortIndex', 'SortIndexText', 400, 650, 170, 50, 'teal', 20),
        panel(880, 100, 390, 610, 'navy'),
        spr('Preview', 900, 120, scale=300), ani('PVP', 900, 600, 50, 40, frames=8, words=['PVP%d' % i for i in range(8)]),
        ani('HeroTower', 1010, 120, 96, 96, 'green', 'ELF', acts=2),
        ani('HeroRarity', 1120, 120, 130, 40, frames=7, words=['R%d' % i for i in range(7)]),
        txt('Name', 900, 240, 24), ani('Rarity', 1120, 170, 130, 40, frames=7, words=['R%d' % i for i in range(7)]),
        ani('Attribute', 900, 270, 40, 40, frames=5, words=['%d' % i for i in range(5)]), txt('AttributeText', 950, 290, 20),
        txt('AttackType', 1080, 290, 20), txt('MaxLv', 900, 330, 20), txt('Soul', 1080, 330, 20),
        *[t for j, n in enumerate(('Str', 'Speed', 'Range', 'Hp'))
          for t in (txt(n + 'Text', 900, 370 + j * 34, 20), txt(n + 'Value', 1050, 370 + j * 34, 20),
                    txt(n + 'Max', 1150, 370 + j * 34, 20, col=(180, 180, 180)))],
        txt('Info1', 900, 520, 18), txt('Info2', 900, 560, 18), txt('PVPText', 960, 620, 20)])


def build_popups():
    layout('popup_gacha_result_widget', [
        panel(340, 80, 600, 560),
        ani('SeedSway', 380, 100, 140, 100, acts=24, words=['SEED'], static=True),
        ani('SeedOpen', 760, 100, 140, 100, acts=24, words=['OPEN'], static=True),
        item('Card1', 551, 200, big=True),
        btn('OkButton', 560, 560, 160, 60, 'OK')])
    layout('popup_recommend_widget', [          # the popup writes its prompt at 638,250 and the code at 430,345
        panel(290, 180, 700, 380),
        btn('Input', 410, 310, 460, 70, None, 'dark'),
        *tbtn('Ok', 'OkText', 420, 460, 200, 70), btn('Close', 660, 460, 200, 70, 'CLOSE', 'maroon')])
    layout('popup_input_widget', [              # BaseInputPopup
        panel(290, 180, 700, 380), txt('Info', 640, 250, 24, 'center'),
        btn('Input', 410, 300, 460, 70, None, 'dark'), txt('InputText', 430, 335, 24),
        *tbtn('Ok', 'OkText', 420, 460, 200, 70), btn('Close', 660, 460, 200, 70, 'CLOSE', 'maroon')])
    # notice: titles clipped to 31,85-468,691, text to 618,203-1177,575
    layout('popup_notice_widget', [
        panel(20, 20, 1240, 690), txt('PopupName', 640, 50, 26, 'center'), close('CloseButton', 1120, 25, 130, 50),
        scroll('TitleScroll', 31, 85, 437, 606, 437, 80, 1, 0, 0, 0, 10),
        txt('TitleName', 618, 150, 24),
        scroll('NoticeInfo', 618, 203, 559, 372, 559, 372),
        ani('ItemBackdrop', 600, 590, 380, 100, 'dark'),
        scroll('RewardScroll', 630, 640, 380, 40, 60, 40, 5, 1, 5, 20),
        *tbtn('RewardButton', 'RewardButtonText', 1000, 610, 200, 70),
        btn('LinkButton', 1000, 610, 200, 70, 'LINK', 'blue')])
    layout('popup_notice_title_object_widget', [
        E('ani', 'ObjectNone', [txt('Text', 20, 35, 20)], pics=[[box(0, 0, 430, 70, 'blue')]], x=0, y=0, frame=0),
        E('ani', 'ObjectSelect', [txt('Text', 20, 35, 20)], pics=[[box(0, 0, 430, 70, 'orange')]], x=0, y=0,
          frame=0)])
    layout('popup_point_shop_tip_widget', [
        panel(190, 90, 900, 560), spr('InfoImage', 240, 120, scale=400), txt('InfoText', 400, 150, 22),
        btn('Left', 220, 560, 150, 60, 'PREV', 'teal'), btn('Right', 910, 560, 150, 60, 'NEXT', 'teal'),
        close('Close', 565, 560, 150, 60)])
    # achievements: tab and close boxes as the screen's own buttons (129,163 / 129,303 / 1022,83)
    layout('popup_achievement_widget', [
        panel(120, 80, 980, 580),
        ani('TabDayAni', 129, 163, 82, 123, frames=2, words=['DAY', 'DAY']),
        ani('TabCommonAni', 129, 303, 82, 128, frames=2, words=['ALL', 'ALL']),
        hb('TabDayButton', 129, 163, 82, 123), hb('TabCommonButton', 129, 303, 82, 128),
        badge('DayClear', 170, 160, '!', w=30), badge('CommonClear', 170, 300, '!', w=30),
        btn('CloseButton', 1022, 83, 70, 70, 'X', 'maroon'),
        scroll('Scroll', 230, 160, 850, 480, 850, 110, 1, 0, 0, 0, 10)])
    layout('object_achieevment_widget', [
        panel(0, 0, 850, 110, 'blue'), item('Reward', 60, 45), txt('Info', 130, 30, 20),
        spr('Guage', 130, 62, 400, 16, (255, 220, 80)),
        node('Clear', [btn('RecvButton', 650, 20, 180, 70, 'GET')]),
        node('None', [ani(None, 650, 20, 180, 70, 'grey', 'NOT YET')])])
    layout('popup_attend_widget', [
        panel(160, 80, 1080, 580), txt('Title', 640, 110, 26, 'center'), close('Close', 1090, 90, 130, 50),
        ani('AttendNum', 180, 150, 120, 60, frames=29, words=['%d' % n for n in range(29)]),
        txt('PointName', 180, 250, 20), txt('PointNum', 180, 290, 24),
        scroll('Scroll', 320, 170, 890, 460, 90, 150, 9, 3, 27, 10, 5)])
    layout('object_attend_widget', [          # 90 x 150; day 28 is drawn alone at 191,341
        ani('AniBar', 0, 0, 90, 150, frames=3, words=['', '', '']),
        txt('TextWeek', 45, 14, 18, 'center'), item('Item', 45, 60),
        ani('AniPoint', 10, 100, 70, 24, frames=2, words=['PT', '?']),
        ani('AniUnknowability', 20, 40, 50, 50, 'dark', '?'),
        txt('TextPoint', 45, 112, 18, 'center'), txt('TextClear', 45, 134, 16, 'center'),
        flash('AniGain', 0, 40, 90, 50, 'GET', 'yellow', 20),
        ani('AniRecvState', 10, 120, 70, 26, frames=2, words=['OK', 'DONE'])])
    layout('popup_elf_info_widget', [
        panel(100, 60, 1080, 600),
        item('CardItem', 130, 90, big=True),
        spr('PreviewSprite', 340, 90, scale=300), ani('PVPRange', 340, 90, 96, 96, frames=8, words=['AREA']),
        ani('PatyInAni', 450, 90, 120, 40, 'orange', 'IN PARTY'),
        ani('AttackTypeAni', 450, 140, 50, 40, frames=6, words=['%d' % i for i in range(6)]),
        txt('AttackTypeText', 510, 160, 20), txt('AttributeText', 700, 160, 20),
        txt('MaxLvText', 450, 210, 20), txt('BuldGoldText', 700, 210, 20),
        *[t for j, n in enumerate(('Striking', 'Speed', 'Range', 'Strength'))
          for t in (txt('Cur%sText' % n, 450, 260 + j * 36, 20), txt('Max%sText' % n, 650, 260 + j * 36, 20,
                                                                     col=(180, 180, 180)))],
        txt('Info1', 450, 420, 18), txt('Info2', 450, 460, 18),
        ani('ButtonBackground1', 120, 540, 1040, 100, 'dark'), ani('ButtonBackground2', 120, 540, 1040, 100, 'dark'),
        btn('LeaderButton', 140, 560, 150, 60, 'LEADER', 'purple'),
        btn('CombineButton', 310, 560, 150, 60, 'COMBINE'), btn('EvolveButton', 480, 560, 150, 60, 'EVOLVE'),
        btn('SaleButton', 650, 560, 150, 60, 'SELL', 'olive'),
        btn('EquipButton', 820, 560, 150, 60, 'EQUIP'), btn('ClearButton', 820, 560, 150, 60, 'REMOVE', 'olive'),
        btn('CloseButton', 1000, 560, 150, 60, 'CLOSE', 'maroon'), btn('OkButton', 1000, 560, 150, 60, 'OK')])
    layout('popup_event_start_widget', [
        panel(190, 90, 900, 540), spr('MiniMapSpr', 220, 120, scale=800),
        txt('MapName', 520, 140, 26), txt('MapInfo', 520, 190, 20),
        txt('WaveNum', 520, 260, 22), txt('RecordPlayNum', 520, 300, 22),
        btn('NormalButton', 220, 520, 190, 80, 'NORMAL'), btn('HardButton', 430, 520, 190, 80, 'HARD', 'orange'),
        btn('HellButton', 640, 520, 190, 80, 'HELL', 'red'), btn('CancelButton', 860, 520, 190, 80, 'CANCEL', 'maroon')])
    for n, word in (('popup_evolve_tip1', 'EVOLVE TIP 1'), ('popup_evolve_tip2', 'EVOLVE TIP 2'),
                    ('popup_heropiece_tip', 'PIECE TIP')):
        layout(n, [panel(240, 120, 800, 480, 'navy', word), btn('NextButton', 460, 500, 160, 70, 'NEXT'),
                   btn('CloseButton', 660, 500, 160, 70, 'CLOSE', 'maroon')])
    for n, word in (('popup_friend_select_tip_widget', 'PICK A FRIEND'),
                    ('popup_material_select_tip_widget', 'PICK MATERIAL'), ('popup_skill_tip_widget', 'SKILL TIP')):
        layout(n, [panel(340, 250, 600, 220, 'purple', word)])
    store('popup_gold_store_widget', 6, store_obj('GOLD', japan=False))
    store('popup_gem_store_widget', 6, store_obj('GEM'))
    store('popup_sun_store_widget', 6, store_obj('SUN', japan=False))
    store('popup_package_store_widget', 2, store_obj('PACK'))
    store('popup_free_store_widget', 2, lambda i, ow, oh: [txt('Info', 20, oh // 2, 24)], free=False)
    layout('popup_mail_widget', [
        panel(140, 60, 1000, 620), close('CloseButton', 990, 80, 130, 60),
        btn('AllRecvButton', 160, 80, 220, 60, 'GET ALL'),
        scroll('Scroll', 160, 160, 960, 500, 960, 100, 1, 0, 0, 0, 10)])
    layout('object_mail_widget', [
        panel(0, 0, 960, 100, 'blue'), item('Item', 60, 40), txt('Name', 130, 30, 22), txt('Info', 130, 70, 18),
        btn('RecvButton', 780, 15, 160, 70, 'GET')])
    layout('popup_option_widget', [
        panel(140, 40, 1000, 640), txt('NickName', 640, 80, 26, 'center'), close('CloseButton', 990, 55, 130, 50),
        ani(None, 170, 130, 120, 50, 'dark', 'MUSIC'),
        btn('BgmDownButton', 300, 130, 60, 50, '-', 'teal'),
        btn('BgmButton', 380, 130, 520, 50, None, 'dark'), spr('BgmBar', 380, 148, 520, 14, (80, 200, 255)),
        ani('BgmIcon', 380, 155, 30, 50, 'yellow', centre=True), btn('BgmUpButton', 920, 130, 60, 50, '+', 'teal'),
        ani(None, 170, 200, 120, 50, 'dark', 'SOUND'),
        btn('SeDownButton', 300, 200, 60, 50, '-', 'teal'),
        btn('SeButton', 380, 200, 520, 50, None, 'dark'), spr('SeBar', 380, 218, 520, 14, (80, 200, 255)),
        ani('SeIcon', 380, 225, 30, 50, 'yellow', centre=True), btn('SeUpButton', 920, 200, 60, 50, '+', 'teal'),
        btn('PushAlarmButton', 170, 290, 300, 70, 'PUSH ALARM', 'blue'),
        ani('PushAlarmOn', 480, 300, 90, 50, 'green', 'ON'), ani('PushAlarmOff', 480, 300, 90, 50, 'grey', 'OFF'),
        btn('VibrationButton', 640, 290, 300, 70, 'VIBRATION', 'blue'),
        ani('VibrationOn', 950, 300, 90, 50, 'green', 'ON'), ani('VibrationOff', 950, 300, 90, 50, 'grey', 'OFF'),
        btn('GuideButton', 170, 400, 300, 70, 'ATTENDANCE', 'teal'),
        btn('CouponButton', 490, 400, 300, 70, 'COUPON', 'teal'),
        btn('AboutButton', 810, 400, 300, 70, 'CONTACT', 'teal'),
        btn('EtcButton1', 170, 500, 220, 70, 'LINK 1', 'blue'), btn('EtcButton2', 410, 500, 220, 70, 'LINK 2', 'blue'),
        btn('EtcButton3', 650, 500, 220, 70, 'LINK 3', 'blue'), btn('EtcButton4', 890, 500, 220, 70, 'TERMS', 'blue')])
    k = [panel(190, 40, 900, 650), txt('Title', 640, 75, 26, 'center'), close('Close', 940, 50, 130, 50),
         btn('ButtonMyRank', 210, 50, 170, 50, 'MY RANK', 'teal'),
         btn('ButtonTopRank', 210, 50, 170, 50, 'TOP', 'teal', vitalize='false'),
         btn('ButtonLeft', 210, 620, 120, 56, 'PREV', 'teal'), txt('TextCurPage', 640, 648, 22, 'center'),
         btn('ButtonRight', 950, 620, 120, 56, 'NEXT', 'teal')]
    for i in range(10):
        y = 140 + i * 47
        k += [txt('Rank%d' % i, 240, y, 22), txt('Name%d' % i, 380, y, 22), txt('Point%d' % i, 850, y, 22)]
    layout('popup_rank_widget', k)
    layout('popup_recv_gift_point_widget', [
        panel(340, 200, 600, 320, 'navy', None), ani(None, 380, 240, 140, 50, 'olive', 'POINTS'),
        txt('PointNumText', 640, 320, 30, 'center'), btn('OkButton', 380, 420, 240, 70, 'OK'),
        btn('CloseButton', 660, 420, 240, 70, 'CLOSE', 'maroon')])
    for n in ('popup_pvp_reward_widget', 'popup_trial_reward_widget'):
        layout(n, [panel(140, 40, 1000, 640), txt('Title', 640, 75, 26, 'center'), close('Close', 990, 50, 130, 50),
                   btn('RankButton', 160, 110, 200, 56, 'RANK', 'teal'), btn('JoinButton', 380, 110, 200, 56, 'PLAY', 'teal'),
                   scroll('Scroll', 160, 180, 960, 480, 960, 90, 1, 0, 0, 0, 10)])
    layout('object_reward_widget', [panel(0, 0, 960, 90, 'blue'), txt('Info', 20, 45, 20),
                                    item('RewardItem', 700, 40), item('RewardItem2', 830, 40)])
    layout('popup_reward_box_select', [       # boxes sit at 346 / 640 / 934, y 400
        panel(140, 160, 1000, 480, 'navy', None), ani(None, 440, 190, 400, 50, 'olive', 'PICK A BOX'),
        btn('BoxButton1', 246, 290, 200, 220), btn('BoxButton2', 540, 290, 200, 220), btn('BoxButton3', 834, 290, 200, 220),
        btn('CloseButton', 560, 550, 160, 70, 'CLOSE', 'maroon', vitalize='false')])
    layout('popup_reward_box_open', [
        panel(60, 160, 1160, 480, 'navy', None),
        btn('CloseButton', 560, 560, 160, 70, 'CLOSE', 'maroon', vitalize='false')])
    layout('object_reward_box_open', [        # drawn around the box centre the popup sets
        ani('backdrop', -100, -110, 200, 220, 'dark', vitalize='false'),
        flash('NewBoxAni', -100, -110, 200, 220, 'NEW', 'yellow', 10),
        ani('BoxAni', -90, -100, 180, 200, 'brown', 'BOX', frames=2, words=['BOX', 'BOX'], static=False, loop=True,
            play='true'),
        # plays once: Popup_Reward_BoxOpen opens the next box, and at last shows Close, once each
        # opening box is past half its frames (3 of 4) or done
        ani('OpenBoxAni', -90, -100, 180, 70, 'olive', 'OPEN', frames=4, words=['OPEN'] * 4, static=False),
        item('Item', 0, 30, vitalize='false')])
    layout('popup_skill_equip_widget', [
        panel(190, 140, 900, 440), ani(None, 440, 170, 400, 50, 'olive', 'PICK A SLOT'),
        scroll('SlotScroll', 230, 260, 820, 180, 190, 180, 4, 1, 4, 20, 0,
               [ani('Slot%d' % (i + 1), 0, 0, 190, 180, 'teal', 'SLOT %d' % (i + 1)) for i in range(4)]),
        close('Close', 575, 480, 130, 60)])
    layout('popup_skill_info_widget', [
        panel(140, 60, 1000, 600), close('Close', 990, 75, 130, 50),
        skill_icon('Icon', 170, 90), spr('Preview', 170, 210, scale=400),
        txt('SkillName', 300, 110, 26), txt('CommonType', 300, 150, 20), txt('SpecialType', 300, 150, 20),
        txt('MaxLv', 700, 110, 20), txt('SkillInfo', 320, 220, 20),
        txt('CurLv', 320, 290, 22), txt('CurInfo', 460, 290, 20),
        txt('NextLv', 320, 350, 22), txt('NextInfo', 460, 350, 20),
        flash('LvUp', 170, 90, 100, 100, 'UP', 'yellow', 15),
        ani('PayType', 320, 420, 90, 44, acts=2, words=['GOLD', 'GEM']), txt('PayNum', 420, 442, 24),
        btn('BuyButton', 320, 560, 180, 70, 'BUY'), btn('UpgradeButton', 520, 560, 180, 70, 'LEVEL UP'),
        btn('EquipButton', 720, 560, 180, 70, 'EQUIP', 'teal'), btn('ClearButton', 720, 560, 180, 70, 'REMOVE', 'olive')])
    layout('popup_tutorial_event_widget', [panel(190, 200, 900, 320, 'purple'), txt('Text', 640, 340, 24, 'center'),
                                           ani(None, 540, 440, 200, 50, 'green', 'TAP')])
    k = [panel(140, 60, 1000, 600), close('Close', 990, 75, 130, 50), txt('Name', 180, 100, 26),
         txt('Rank', 180, 150, 22), txt('Point', 480, 150, 22), txt('Record', 180, 190, 22), txt('TotalPlay', 480, 190, 22)]
    for i in range(9):
        k.append(item('slot%d' % (i + 1), 240 + (i % 5) * 200, 330 + (i // 5) * 150))
    layout('popup_user_info_widget', k)
    layout('popup_user_level_info_widget', [panel(290, 240, 700, 240, 'purple'), txt('InfoText', 640, 360, 22, 'center')])


def build_screens():
    layout('ui_evolve_stone_widget', tabs(['ELVES', 'PIECES', 'STONES'], 2) + [
        scroll('Scroll', 60, 170, 1160, 500, 370, 500, 3, 1, 3, 25)])
    layout('object_evolve_stone_widget', [
        ani('AniBackground', 0, 0, 370, 500, frames=3, words=['', '', '']),
        ani('AniStone', 125, 30, 120, 120, acts=6, words=['STONE']),
        txt('TextName', 185, 180, 24, 'center'), txt('TextNum', 185, 220, 22, 'center'),
        txt('TextInfo', 20, 280, 18), txt('TextTip', 20, 400, 18)])
    # premium: the screen draws the player's timer at 1046,228
    layout('ui_premium_widget', [
        txt('Tab', 30, 122, 24), panel(860, 150, 400, 540, 'navy'),
        txt('TimeTitleText', 1060, 190, 22, 'center'), tim('Time', 1046, 228, 'center'),
        txt('PremiumText', 880, 300, 22), txt('ExpText', 880, 350, 20), txt('GoldText', 880, 400, 20),
        ani('FreePremium', 900, 460, 320, 60, 'red', 'FREE PREMIUM'),
        scroll('List', 20, 150, 820, 540, 820, 125, 1, 4, 4, 10, 13)])
    layout('object_premium_widget', [
        panel(0, 0, 820, 125, 'blue', None), ani('ProductImage', 10, 10, 140, 105, 'purple', 'PREMIUM'),
        txt('ObjectName', 170, 35, 22), txt('ObjectTime', 170, 80, 20), item('Item', 560, 55),
        ani(None, 650, 30, 150, 65, 'green', None), txt('Pay', 725, 62, 24, 'center')])
    layout('ui_recommend_widget', [
        txt('Tab', 30, 122, 24), panel(20, 150, 600, 540, 'navy'),
        txt('MyCode', 40, 190, 24), txt('MyRecommendCount', 40, 240, 22), txt('InputRewardText', 40, 300, 20),
        item('RecommendItem', 540, 300),
        *tbtn('InputButton', 'InputButtonText', 40, 360, 300, 70, 'green', 20),
        node('CompleteNode', [ani(None, 360, 360, 240, 70, 'grey', None), txt('CompleteText', 480, 395, 22, 'center')]),
        *tbtn('FacebookInviteButton', 'FacebookInviteText', 40, 460, 300, 70, 'blue', 20),
        btn('ReflashButton', 40, 560, 300, 70, 'REFRESH', 'teal'),
        scroll('List', 650, 150, 610, 540, 300, 170, 2, 3, 6, 10, 15)])
    layout('object_recommend_widget', [
        panel(0, 0, 300, 170, 'blue', None), item('RewardIcon', 60, 70), txt('Info', 120, 60, 20),
        E('ani', 'GainNode', [txt('Gain', 150, 140, 22, 'center')], pics=[[box(0, 0, 300, 170, 'grey')]], x=0, y=0,
          frame=0)])
    # world select: a focus scroll, the focused world centred; no top bar here
    layout('ui_world_widget', [
        panel(0, 0, 1280, 100, 'dark'), btn('Cancel', 10, 10, 150, 80, 'BACK', 'maroon'),
        txt('Title', 640, 50, 30, 'center'), ani(None, 980, 20, 100, 60, 'yellow', 'STARS', wcol='black'),
        txt('TotalAtar', 1100, 50, 28),
        E('focusscroll', 'Scroll', [], field_x=0, field_y=150, field_w=1280, field_h=650, cliping_x=0,
          cliping_y=150, cliping_w=1280, cliping_h=650, object_w=320, object_h=480, object_num_x=7,
          object_num_y=1, object_num_size=7, boundary_w=40, width_scroll='true')])
    layout('world_object_widget', [            # centred on the slot's x
        ani('Open', -160, 0, 320, 480, frames=7, words=['WORLD %d' % (i + 1) for i in range(7)]),
        ani('Close', -160, 0, 320, 480, 'grey', frames=7, words=['LOCKED'] * 7),
        txt('OpenWorldName', 0, 60, 26, 'center'), txt('StarNum', 0, 420, 24, 'center'),
        txt('CloseWorldName', 0, 60, 26, 'center', col=(200, 200, 200)), txt('LockNum', 0, 420, 24, 'center'),
        ani('OpenAni', -60, 300, 120, 50, 'lime', 'OPEN', wcol='black'),
        flash('UnlockAni1', -160, 0, 320, 480, 'UNLOCK', 'yellow', 20),
        ani('UnlockAni2', -160, 180, 320, 80, acts=8, words=['NEW WORLD'], static=False)])
    # friends: one layout, four tab states (the top bar's Tab1..4 take the touches)
    def ftab(name, cur):
        words = ['FRIENDS', 'REQUESTS', 'RECOMMEND']
        k = [ani(None, 20 + i * 190, 95, 180, 50, 'orange' if i == cur else 'teal', w) for i, w in enumerate(words)]
        k.append(node('FbfriendTab', [ani(None, 590, 95, 180, 50, 'orange' if cur == 3 else 'teal', 'FACEBOOK')]))
        return node(name, k, vitalize='false')
    layout('ui_friend_widget', [
        ftab('GameTab', 0), ftab('AcceptTab', 1), ftab('RecommendTab', 2), ftab('PlatformTab', 3),
        scroll('Scroll', 20, 160, 1000, 540, 1000, 90, 1, 0, 0, 0, 10),
        btn('InviteButton', 1040, 160, 220, 70, 'ADD FRIEND', 'teal'),
        btn('AllSendButton', 1040, 250, 220, 70, 'SEND ALL'), txt('GiftNumText', 1150, 340, 22, 'center'),
        btn('LoginButton', 1040, 380, 220, 70, 'LOGIN', 'blue'),
        btn('LeftPageButton', 1040, 560, 100, 60, 'PREV', 'teal'), txt('PageIndex', 1150, 590, 22, 'center'),
        btn('RightPageButton', 1160, 560, 100, 60, 'NEXT', 'teal')])
    row = lambda: [panel(0, 0, 1000, 90, 'blue', None)]
    layout('object_game_friend_widget', row() + [
        item('LeaderTower', 50, 40), txt('NickName', 110, 25, 22), txt('LeaderInfo', 110, 62, 18),
        txt('LastestLogin', 450, 45, 18), btn('SendButton', 640, 15, 160, 60, 'SEND'),
        btn('RecvButton', 640, 15, 160, 60, 'RECEIVE', 'olive'), btn('DeleteButton', 820, 15, 160, 60, 'DELETE', 'maroon')])
    layout('object_accept_friend_widget', row() + [
        item('LeaderTower', 50, 40), txt('NickName', 110, 25, 22), txt('LeaderInfo', 110, 62, 18),
        txt('LastestLogin', 450, 45, 18), btn('AcceptButton', 640, 15, 160, 60, 'ACCEPT'),
        btn('DeleteButton', 820, 15, 160, 60, 'DELETE', 'maroon')])
    layout('object_platform_friend_widget', row() + [
        spr('ThumnailSpr', 10, 13, scale=100), txt('NickName', 110, 25, 22), txt('LeaderInfo', 110, 62, 18),
        txt('PlatformName', 450, 45, 18),
        node('NoneState', [btn('GameInviteButton', 800, 15, 180, 60, 'INVITE'),
                           btn('FriendInviteButton', 800, 15, 180, 60, 'ADD', 'teal')]),
        node('InviteState', [ani(None, 800, 15, 180, 60, 'grey', 'INVITED')])])
    layout('object_recommend_friend_widget', row() + [
        item('LeaderTower', 50, 40), txt('NickName', 110, 25, 22), txt('LeaderInfo', 110, 62, 18),
        node('NoneState', [btn('InviteButton', 800, 15, 180, 60, 'ADD')]),
        node('InviteState', [ani(None, 800, 15, 180, 60, 'grey', 'SENT')])])
    # event dungeons: focus scroll; the boost items take 48,567-560,683
    layout('ui_event_widget', [
        E('focusscroll', 'Scroll', [], field_x=0, field_y=150, field_w=1280, field_h=550, cliping_x=0,
          cliping_y=150, cliping_w=1280, cliping_h=550, object_w=360, object_h=380, object_num_x=3,
          object_num_y=1, object_num_size=3, boundary_w=40, width_scroll='true'),
        btn('SlotButton', 620, 590, 280, 90, 'SKILL SLOT', 'teal'), btn('StartButton', 940, 590, 300, 90, 'START')])
    layout('object_event_widget', [
        ani('SelectObject', -190, -10, 380, 400, 'yellow'),
        ani('OpenObject', -180, 0, 360, 380, acts=8, words=['EVENT']),
        ani('CloseObject', -180, 0, 360, 380, 'grey', acts=8, words=['CLOSED']),
        txt('Name', 0, 40, 26, 'center'), txt('PlayCount', 0, 300, 20, 'center'), tim('Time', 0, 340, 'center')])
    # PvP: opponents list top-left, my record right, buttons bottom-right (boosts bottom-left)
    layout('ui_pvp_widget', [
        scroll('Scroll', 20, 150, 700, 400, 700, 90, 1, 4, 4, 0, 12),
        panel(740, 150, 520, 400, 'navy'), txt('Name', 760, 180, 24), txt('MyRank', 760, 220, 22),
        txt('MyPoint', 760, 260, 22), txt('MyPlayCount', 760, 300, 22), txt('MyRecord', 760, 340, 22),
        txt('NextTarget', 760, 390, 20), ani('NextRewardType', 760, 420, 60, 40, acts=2, words=['GOLD', 'GEM']),
        txt('NextRewardNum', 840, 440, 22), tim('UserTime', 1000, 500), tim('InitTime', 760, 500),
        btn('UserRefresh', 1100, 160, 150, 50, 'REFRESH', 'teal'),
        btn('TopRank', 620, 570, 150, 50, 'RANKING', 'teal'), btn('Reward', 790, 570, 150, 50, 'REWARDS', 'teal'),
        btn('Slot', 620, 630, 320, 60, 'SKILL SLOT', 'teal'), btn('Start', 960, 570, 300, 120, 'BATTLE')])
    layout('object_pvp_user_widget', [
        btn('Button', 0, 0, 700, 90, None, 'blue'), ani('Seleect', 0, 0, 700, 8, 'yellow'),
        txt('Rank', 20, 45, 22), item('Leader', 150, 40), txt('Name', 210, 45, 22),
        ani('Win', 560, 20, 110, 50, 'green', 'WIN', frames=2, words=['WIN', 'WIN'], static=True),
        ani('Lose', 560, 20, 110, 50, 'red', 'LOSE', frames=2, words=['LOSE', 'LOSE'], static=True)])
    layout('ui_hero_piece_widget', tabs(['ELVES', 'PIECES', 'STONES'], 1) + [
        scroll('Scroll', 40, 170, 1200, 440, 285, 440, 4, 1, 4, 20),
        btn('TipButton', 1080, 630, 180, 60, 'HELP', 'teal')])
    layout('object_hero_pieco_widget', [
        panel(0, 0, 285, 440, 'blue', None), ani('AniPice', 40, 20, 205, 180, frames=4, words=['PIECE %d' % (i + 1) for i in range(4)]),
        ani('AniStar', 40, 210, 205, 40, frames=4, words=['R%d' % (i + 3) for i in range(4)]),
        txt('PiceName', 142, 280, 22, 'center'), txt('HaveNum', 142, 320, 22, 'center'),
        btn('Button', 40, 360, 205, 60, 'COMBINE')])
    layout('ui_point_shop_widget', [
        btn('TabPowerButton', 20, 110, 200, 50, 'POWER', 'teal'), btn('TabMagicButton', 230, 110, 200, 50, 'MAGIC', 'teal'),
        btn('TabNoneButton', 440, 110, 200, 50, 'OTHER', 'teal'),
        ani(None, 820, 110, 120, 50, 'olive', 'POINTS'), txt('Point', 960, 135, 24),
        btn('TipButton', 1080, 110, 180, 50, 'HELP', 'teal'),
        scroll('Scroll', 20, 180, 1240, 500, 240, 500, 0, 1, 0, 10, 0, horizontal=True)])
    layout('object_point_shop_widget', [
        panel(0, 0, 240, 500, 'blue', None), item('Item', 120, 120), txt('name', 120, 230, 20, 'center'),
        ani(None, 20, 280, 200, 50, 'olive', None), txt('Point', 120, 305, 22, 'center'),
        btn('InfoButton', 20, 350, 200, 60, 'INFO', 'teal'), btn('Button', 20, 420, 200, 60, 'BUY')])
    layout('ui_research_widget', tabs(['SKILLS', 'RESEARCH'], 1) + [
        badge('NewTopAni', 340, 90, 'N', w=40),
        btn('Tab1Button', 20, 160, 180, 50, 'ATTACK', 'teal'), badge('NewTabAni1', 160, 155, 'N', w=40),
        btn('Tab2Button', 210, 160, 180, 50, 'DEFENCE', 'teal'), badge('NewTabAni2', 350, 155, 'N', w=40),
        btn('Tab3Button', 400, 160, 180, 50, 'ECONOMY', 'teal'), badge('NewTabAni3', 540, 155, 'N', w=40),
        scroll('Scroll', 20, 230, 740, 460, 140, 460, 0, 1, 0, 10, 0, horizontal=True),
        panel(780, 160, 480, 540, 'navy'),
        ani('FocusObjectIconBgAni', 800, 180, 100, 100, frames=3, words=['', '', '']),
        ani('FocusObjectIconAni', 810, 190, 80, 80, frames=16, words=['R%d' % i for i in range(16)]),
        txt('FocusObjectLvText', 850, 295, 20, 'center'), txt('NameText', 920, 200, 24), txt('TermsText', 920, 240, 18),
        txt('InfoText', 800, 340, 18), txt('CurLvText', 800, 400, 20), txt('CurInfoText', 900, 400, 18),
        txt('NextLvText', 800, 450, 20), txt('NextInfoText', 900, 450, 18),
        ani('PayTypeAni', 800, 500, 90, 44, acts=2, words=['GOLD', 'GEM']), txt('PayNumText', 900, 522, 24),
        btn('GoldPayButton', 900, 610, 220, 70, 'LEARN'), btn('GemPayButton', 900, 610, 220, 70, 'LEARN', 'purple'),
        btn('MaxButton', 900, 610, 220, 70, 'MAX', 'grey')])
    layout('object_research_widget', [
        ani('ObjectBgAni', 0, 0, 140, 140, frames=3, words=['', '', '']),
        ani('ObjectAni', 20, 20, 100, 100, acts=10, frames=16, words=['R%d' % i for i in range(16)]),
        ani('ObjectSelectAni', 0, 0, 140, 8, 'yellow'), ani('ObjectLockAni', 40, 40, 60, 60, 'dark', 'LOCK'),
        badge('ObjectNewAni', 90, 0, 'N', w=40), flash('ObjectLvUpAni', 0, 40, 140, 60, 'UP'),
        txt('ObjectLvText', 70, 160, 20, 'center'), ani('ObjectArrowAni', 55, 190, 30, 30, 'grey', '>')])
    # skills: special list, common list, the four slots of the special elf's skills
    layout('ui_skill_widget', tabs(['SKILLS'], 0) + [
        E('ani', 'ConstructionAni', [], pics=[[box(0, 0, 180, 50, 'teal', 'RESEARCH')]], x=210, y=95, frame=0,
          vitalize='false'),
        badge('NewResearchAni', 350, 90, 'N', w=40),
        ani(None, 20, 160, 200, 40, 'dark', 'SPECIAL'),
        scroll('SpecialScroll', 20, 205, 1240, 200, 200, 200, 0, 1, 0, 8, 0, horizontal=True),
        ani(None, 20, 415, 200, 40, 'dark', 'COMMON'),
        scroll('CommonScroll', 20, 460, 760, 200, 200, 200, 0, 1, 0, 8, 0, horizontal=True),
        btn('ButtonSpecial', 800, 460, 120, 200, None, 'purple'), skill_icon('SpecialSlot', 810, 510),
        scroll('SlotScroll', 930, 460, 340, 200, 80, 200, 4, 1, 4, 6, 0),
        skill_icon('DragIcon', 0, 0, vitalize='false')])
    bar = lambda special: [
        panel(0, 0, 200, 200, 'purple' if special else 'blue', None), skill_icon('Icon', 50, 10),
        txt('Name', 100, 125, 18, 'center'),
        node('Product', [ani('PayType', 10, 150, 60, 40, acts=2, words=['GOLD', 'GEM']), txt('PayNum', 80, 170, 20),
                         txt('LvCurrent', 150, 20, 18)]),
        node('Condition', [txt('LvCondition', 100, 170, 18, 'center')]),
        node('None', [ani(None, 50, 150, 100, 40, 'grey', 'MAX')]),
        flash('LvUp', 0, 60, 200, 60, 'LEVEL UP')]
    layout('object_skill_common_bar_widget', bar(False))
    layout('object_skill_special_bar_widget', bar(True))
    layout('object_skill_slot_widget', [
        node('Product', [panel(0, 0, 80, 200, 'teal', None)]),
        node('Condition', [panel(0, 0, 80, 200, 'grey', None), txt('LvCondition', 40, 170, 16, 'center')]),
        node('None', [panel(0, 0, 80, 200, 'dark', 'LOCK')]),
        skill_icon('Icon', 5, 40, 70, 70), ani('Equip', 5, 120, 70, 30, 'green', 'ON'),
        flash('Unlock', 0, 0, 80, 200, 'OPEN')])
    # trial tower: floors in a vertical focus scroll clipped to 18,145-454,506
    layout('ui_trial_widget', [
        E('focusscroll', 'Scroll', [], field_x=18, field_y=145, field_w=454, field_h=506, cliping_x=18,
          cliping_y=145, cliping_w=454, cliping_h=506, object_w=436, object_h=110, object_num_x=1,
          object_num_y=3, object_num_size=3, boundary_h=10, height_scroll='true'),
        panel(480, 145, 380, 400, 'navy'), spr('Map', 500, 165, scale=400), txt('Floor', 650, 180, 26),
        txt('MapName', 650, 220, 22), txt('WaveNum', 650, 260, 20), txt('LimiterTime', 650, 300, 20),
        panel(880, 145, 380, 400, 'navy'), txt('Name', 900, 175, 24), txt('MyRank', 900, 215, 22),
        txt('MyPoint', 900, 255, 22), txt('MyPlayCount', 900, 295, 22), txt('MyRecord', 900, 335, 22),
        txt('NextTarget', 900, 380, 20), ani('NextRewardType', 900, 410, 60, 40, acts=2, words=['GOLD', 'GEM']),
        txt('NextRewardNum', 980, 430, 22), tim('InitTime', 900, 500),
        btn('TopRank', 620, 570, 150, 50, 'RANKING', 'teal'), btn('Reward', 790, 570, 150, 50, 'REWARDS', 'teal'),
        btn('Slot', 620, 630, 320, 60, 'SKILL SLOT', 'teal'), btn('Start', 960, 570, 300, 120, 'START')])
    layout('object_trial_widget', [            # centred on the slot's y
        node('None', [panel(0, -55, 436, 110, 'blue', None), txt('NoneFloorNum', 218, 0, 26, 'center')],
             vitalize='false'),
        node('Select', [panel(0, -55, 436, 110, 'orange', None), txt('SelectFloorNum', 218, 0, 26, 'center')],
             vitalize='false'),
        node('Construction', [panel(0, -55, 436, 110, 'grey', 'BUILDING')], vitalize='false'),
        node('Basement', [panel(0, -55, 436, 110, 'brown', 'BASEMENT')], vitalize='false')])
    # the icon every item widget draws (WidgetItem.DrawSmallTower), centred on the item
    layout('tower_small_widget', [
        node('TowerNode', [ani('Background', -40, -40, 80, 80, frames=6, words=[''] * 6),
                           ani('Icon', -30, -30, 60, 60, 'green', 'ELF', acts=2),
                           ani('Border', -40, -40, 80, 6, frames=6, words=[''] * 6),
                           ani('Rarity', -40, 26, 80, 14, frames=7, words=['R%d' % i for i in range(7)])]),
        node('StrengthenItem', [ani(None, -30, -30, 60, 60, 'orange', 'UP')])])


# ---------------------------------------------------------------- sounds and fonts
BGM = 'boss desert elfstage forest ice intro1 intro2 lava stage temple title'.split()
FX = ('back sound_action_bigwave sound_action_bosswave sound_action_boxfail sound_action_boxopen '
      'sound_action_clear sound_action_clearend sound_action_damage sound_action_die_anubis '
      'sound_action_die_bomb sound_action_die_coffin sound_action_die_crow sound_action_die_dracula '
      'sound_action_die_dragon sound_action_die_female sound_action_die_golem sound_action_die_hound '
      'sound_action_die_human sound_action_die_penguin sound_action_die_pig sound_action_die_skeleton '
      'sound_action_die_slime sound_action_die_wisp sound_action_die_worm sound_action_die_zombie '
      'sound_action_explosion sound_action_fail sound_action_failend sound_action_fuse sound_action_shield '
      'sound_action_shockwave sound_action_skillbuy sound_action_skillup sound_action_summon sound_action_tower '
      'sound_action_well sound_action_worldopen sound_elf_bomb2 sound_elf_boomerang2 sound_elf_spear '
      'sound_elf_thunder sound_fx_bush sound_fx_cooltime sound_fx_touch sound_skill_blizard '
      'sound_skill_earthquake sound_skill_gas sound_skill_haste sound_skill_heart sound_skill_mine '
      'sound_skill_pheonix sound_skill_powerup sound_ui_button sound_ui_buy sound_ui_buy2 sound_ui_capsule '
      'sound_ui_card sound_ui_chain sound_ui_drag sound_ui_evolve sound_ui_gacha sound_ui_gachaend '
      'sound_ui_levelbar sound_ui_lvup sound_ui_open sound_ui_select sound_ui_shake sound_ui_slot '
      'sound_ui_slotopen sound_ui_slotup sound_ui_xbutton').split()
FONTS = ['GODOM.ttf', 'rounded-mplus-1c-medium.ttf', 'DFHuaZongW5-B5.TTC']
FONT_SRC = '/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf'      # Debian fonts-dejavu-core


def silent_ogg(snd):
    """0.1 s of silence, mono 22050 Hz, OGG Vorbis (oggenc, fixed serial so the bytes repeat)"""
    have = [f for f in sorted(os.listdir(snd)) if f.endswith('.ogg')] if os.path.isdir(snd) else []
    if shutil.which('oggenc'):
        wav = os.path.join(snd, '.silence.wav')
        w = wave.open(wav, 'wb')
        w.setnchannels(1)
        w.setsampwidth(2)
        w.setframerate(22050)
        w.writeframes(b'\0\0' * 2205)
        w.close()
        out = os.path.join(snd, '.silence.ogg')
        subprocess.check_call(['oggenc', '-Q', '-q', '0', '-s', '1', '-o', out, wav])
        data = open(out, 'rb').read()
        os.remove(wav)
        os.remove(out)
        return data
    if have:
        return open(os.path.join(snd, have[0]), 'rb').read()
    sys.exit('oggenc (Debian vorbis-tools) is needed for the first run')


def layout_sounds():
    return {e.attrs['sound'] for root in LAYOUTS.values() for e in walk_all(root) if 'sound' in e.attrs}


def walk_all(e):
    yield e
    for k in e.kids:
        yield from walk_all(k)


# ---------------------------------------------------------------- main
def main():
    build_shared_layouts()
    build_screen_layouts()
    build_popups()
    build_screens()
    img = os.path.join(ASSETS, 'img')
    ui = os.path.join(img, 'ui')
    snd = os.path.join(ASSETS, 'snd')
    data = silent_ogg(snd)
    for d in (img, snd):                                 # everything in them is generated here
        shutil.rmtree(d, ignore_errors=True)
    os.makedirs(ui)
    os.makedirs(snd)
    emit_layouts(ui)                                     # allocates the ph shapes first
    write_spa(os.path.join(ui, 'ph.spa'), atlas((255, 255, 255), PH.frames(), shadow=False))
    spr, ani_ = code_images()
    for p in sorted(spr):
        write_spa(os.path.join(img, p + '.spa'), code_sprite(p))
    for p in sorted(ani_):
        write_anx(os.path.join(img, p + '.anx'), code_anx(p))
    for n in ['sound_bgm_' + b for b in BGM] + FX + sorted(layout_sounds()):
        with open(os.path.join(snd, n + '.ogg'), 'wb') as f:
            f.write(data)
    for n in FONTS:
        if os.path.isfile(FONT_SRC):
            shutil.copyfile(FONT_SRC, os.path.join(ASSETS, n))
        elif not os.path.isfile(os.path.join(ASSETS, n)):
            sys.exit('apt-get install fonts-dejavu-core (for %s) first' % FONT_SRC)
    print('%d layouts, %d sprites, %d animations, %d sounds, %d fonts' % (
        len(LAYOUTS), len(spr) + 1, len(ani_) + len(LAYOUTS), len(BGM) + len(FX), len(FONTS)))


if __name__ == '__main__':
    main()
