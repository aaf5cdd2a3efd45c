#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml from app/res/Resources.java.

Every resource defined in src/main/res or in the PullToRefresh library's res/ is pinned to the
number Resources.java gives it, so that aapt's R equals Resources.java. ids.xml declares every id
that a layout makes with @+id/ or that the code reads as R.id.x. With --check it only reports
what differs and exits 1 when public.xml or ids.xml is out of date, or a name is defined that
Resources.java lacks. Run from the project root after `mvn generate-sources` (for the library).
"""
import glob
import os
import re
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, 'src/main/res')
LIB = os.path.join(ROOT, 'target/apklib/pulltorefresh/res')
TYPES = {'Layout': 'layout', 'Id': 'id', 'String': 'string', 'Drawable2': 'drawable', 'Color': 'color',
         'Dimen': 'dimen', 'Array2': 'array', 'Animation2': 'anim', 'Raw': 'raw', 'Style': 'style',
         'Attr': 'attr'}
XML_NAMES = {}
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'array': 'array',
              'string-array': 'array', 'integer-array': 'array', 'style': 'style', 'attr': 'attr',
              'drawable': 'drawable'}


def table():
    src = open(os.path.join(ROOT, 'src/main/java/app/res/Resources.java'), encoding='utf-8').read()
    pins, kind = {}, None
    for line in src.splitlines():
        m = re.search(r'static final class (\w+)', line)
        if m:
            kind = TYPES.get(m.group(1))
            continue
        m = re.search(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+)', line)
        if m and kind:
            pins[(kind, m.group(1))] = m.group(2).lower()
    return pins


def defined(res, ids):
    out = set()
    for path in glob.glob(os.path.join(res, '*', '*')):
        folder = os.path.basename(os.path.dirname(path)).split('-')[0]
        name = os.path.basename(path)
        if folder == 'values':
            if res == RES and name in ('public.xml', 'ids.xml'):
                continue
            text = open(path, encoding='utf-8').read()
            ids.update(re.findall(r'<(?:enum|flag)\s[^>]*name="(\w+)"', text))
            for tag, n in re.findall(r'<([\w-]+)\s[^>]*?name="([\w.]+)"', text):
                if tag in VALUE_TAGS:
                    out.add((VALUE_TAGS[tag], n.replace('.', '_')))
                    XML_NAMES[(VALUE_TAGS[tag], n.replace('.', '_'))] = n
            ids.update(re.findall(r'<item[^>]*type="id"[^>]*name="(\w+)"', text))
            ids.update(re.findall(r'<item[^>]*name="(\w+)"[^>]*type="id"', text))
        else:
            out.add((folder, name.split('.')[0]))
            if path.endswith('.xml'):
                ids.update(re.findall(r'@\+id/(\w+)', open(path, encoding='utf-8').read()))
    return out


def main():
    check = '--check' in sys.argv
    pins = table()
    ids = set()
    names = defined(RES, ids)
    if os.path.isdir(LIB):
        names |= defined(LIB, ids)
    code = ''
    for path in glob.glob(os.path.join(ROOT, 'src/main/java/**/*.java'), recursive=True):
        code += open(path, encoding='utf-8', errors='replace').read()
    ids.update(re.findall(r'\bR\.id\.(\w+)', code))
    ids = {i for i in ids if ('id', i) in pins}
    names |= {('id', i) for i in ids}
    unknown = sorted(n for n in names if n not in pins and n[0] != 'id')
    public = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Written by .ci/pin_resources.py from app/res/Resources.java -->', '<resources>']
    for kind, name in sorted(names, key=lambda n: pins.get(n, '')):
        if (kind, name) in pins:
            xml_name = XML_NAMES.get((kind, name), name)
            public.append('    <public type="%s" name="%s" id="%s"/>' % (kind, xml_name, pins[(kind, name)]))
    public.append('</resources>')
    id_lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    id_lines += ['    <item type="id" name="%s"/>' % i for i in sorted(ids)]
    id_lines.append('</resources>')
    bad = bool(unknown)
    for fname, lines in (('public.xml', public), ('ids.xml', id_lines)):
        path = os.path.join(RES, 'values', fname)
        text = '\n'.join(lines) + '\n'
        old = open(path, encoding='utf-8').read() if os.path.exists(path) else ''
        if old != text:
            if check:
                print('out of date: src/main/res/values/' + fname)
                bad = True
            else:
                open(path, 'w', encoding='utf-8').write(text)
    for n in unknown:
        print('defined but not in Resources.java: %s/%s' % n)
    sys.exit(1 if bad else 0)


if __name__ == '__main__':
    main()
