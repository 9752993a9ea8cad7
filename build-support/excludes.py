#!/usr/bin/env python3
"""Keeps pom.xml's exclude list (between the EXCLUDES markers) to the first-commit files that do not compile.

  excludes.py fix [--try PATH_PREFIX ...]   compile; add each file the compiler reports to the list; repeat until
                                            the build compiles. With --try, first take the files under those
                                            prefixes (relative to src/main/java) off the list.
  excludes.py closure                       only add the files that import a class of an excluded file (no build)
  excludes.py fix --try-branches B ...      first take off the files that one of these branches builds
Run from the checkout's top folder (it runs `mvn -o test-compile`). Log of each round: target/excludes-round-N.log;
the first error of each file left out: target/excludes-reasons.txt
"""
import os, re, subprocess, sys
TOP = os.getcwd()
POM = os.path.join(TOP, 'pom.xml')
SRC = os.path.join(TOP, 'src/main/java')
START = '<!-- EXCLUDES'
END = '<!-- END EXCLUDES -->'

def read_excl():
    p = open(POM).read()
    a = p.index(START); b = p.index(END)
    block = p[a:b]
    return [m.group(1) for m in re.finditer(r'<exclude>([^<]+)</exclude>', block)]

def write_excl(ex):
    p = open(POM).read()
    a = p.index(START); a = p.index('\n', a) + 1
    b = p.index(END)
    head = p[a:b]
    # keep the comment lines and the fixed R entries in place; rewrite the rest sorted
    keep = [l for l in head.split('\n') if l.strip() and '<exclude>' not in l]
    fixed = [e for e in ex if e.endswith('/R.java')]
    rest = sorted(set(e for e in ex if not e.endswith('/R.java')))
    ind = ' ' * 20
    lines = [l for l in keep] + [ind + '<exclude>%s</exclude>' % e for e in dict.fromkeys(fixed)] + [ind + '<exclude>%s</exclude>' % e for e in rest]
    p = p[:a] + '\n'.join(lines) + '\n' + ' ' * 20 + p[b:]
    open(POM, 'w').write(p)

DECL = re.compile(r'^(?:(?:public|internal|private|open|abstract|data|sealed|enum|annotation|inline|value|final|inner|fun|suspend|operator|infix|tailrec|external|const|lateinit|@\w+(?:\([^)]*\))?)\s+)*(?:class|interface|object|typealias|fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)', re.M)

def decls():
    defs = {}
    for root, _, files in os.walk(SRC):
        for f in files:
            path = os.path.join(root, f); rel = os.path.relpath(path, SRC)
            if not f.endswith(('.kt', '.java')):
                continue
            txt = open(path, encoding='utf-8', errors='replace').read()
            m = re.search(r'^\s*package\s+([\w.]+)', txt, re.M)
            pkg = m.group(1) if m else ''
            names = set()
            if f.endswith('.java'):
                names.add(f[:-5])
            else:
                for d in DECL.finditer(txt):
                    names.add(d.group(1))
            if f == 'R.java' or not rel.startswith('com/'):
                continue  # aapt2 writes the R classes, protoc the message classes (the checked-in copies stay out)
            for n in names:
                defs.setdefault(pkg + '.' + n, set()).add(rel)
    return defs

def imports(path):
    txt = open(path, encoding='utf-8', errors='replace').read()
    return re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)', txt, re.M)

REASONS = {}

def closure(ex):
    ex = set(ex)
    defs = decls()
    allf = set()
    for s in defs.values():
        allf |= s
    changed = True
    while changed:
        changed = False
        for f in sorted(allf - ex):
            for imp in imports(os.path.join(SRC, f)):
                parts = imp.split('.')
                for k in range(len(parts), 1, -1):
                    fq = '.'.join(parts[:k])
                    if fq in defs:
                        if defs[fq] <= ex:
                            ex.add(f); changed = True
                            REASONS.setdefault(f, 'imports %s (left out)' % fq)
                        break
                if f in ex:
                    break
    return ex

ERR = re.compile(r'target/main-src/([\w/$.-]+\.(?:kt|java))')

def build(n):
    log = os.path.join(TOP, 'target', 'excludes-round-%d.log' % n)
    os.makedirs(os.path.dirname(log), exist_ok=True)
    with open(log, 'w') as out:
        rc = subprocess.run(['mvn', '-B', '-q', '-o', 'test-compile'], stdout=out, stderr=subprocess.STDOUT, cwd=TOP).returncode
    txt = open(log, encoding='utf-8', errors='replace').read()
    errs = set()
    for line in txt.split('\n'):
        if ('ERROR' in line or line.startswith('e: ')) and 'main-src/' in line:
            for m in ERR.finditer(line):
                errs.add(m.group(1))
                msg = re.sub(r'^.*?main-src/[\w/$.-]+\.(?:kt|java)[:\[\]\d, ]*', '', line).strip()
                REASONS.setdefault(m.group(1), msg)
    return rc, errs, log

def save_reasons(ex):
    path = os.path.join(TOP, 'target', 'excludes-reasons.txt')
    old = {}
    if os.path.exists(path):
        for l in open(path):
            if '\t' in l:
                k, v = l.rstrip('\n').split('\t', 1); old[k] = v
    old.update(REASONS)
    with open(path, 'w') as out:
        for f in sorted(ex):
            out.write('%s\t%s\n' % (f, old.get(f, '')))

def main():
    if len(sys.argv) < 2 or sys.argv[1] not in ('fix', 'closure'):
        print(__doc__); sys.exit(2)
    if len(sys.argv) > 1 and sys.argv[1] == 'closure':
        ex = read_excl(); new = closure(ex); write_excl(sorted(new)); print('excluded', len(new)); return
    ex = set(read_excl())
    before = set(ex)
    if '--try' in sys.argv:
        pre = sys.argv[sys.argv.index('--try') + 1:]
        ex = set(e for e in ex if e.endswith('/R.java') or not any(e.startswith(p) for p in pre))
        print('trying', len(before) - len(ex), 'files')
    if '--try-branches' in sys.argv:
        # files that some branch tip builds: take them off the list and let the compiler decide
        inc = set()
        for b in sys.argv[sys.argv.index('--try-branches') + 1:]:
            pom = subprocess.run(['git', 'show', b + ':pom.xml'], capture_output=True, text=True).stdout
            a = pom.index(START); z = pom.index(END)
            bex = set(re.findall(r'<exclude>([^<]+)</exclude>', pom[a:z]))
            inc |= set(e for e in ex if e not in bex and not e.endswith('/R.java'))
        print('trying %d files that a branch builds' % len(inc))
        ex -= inc
    ex = closure(ex); write_excl(sorted(ex))
    n = 0
    while True:
        n += 1
        rc, errs, log = build(n)
        errs = set(e for e in errs if os.path.exists(os.path.join(SRC, e))) - ex
        print('round %d: exit %d, %d files with errors, %d excluded' % (n, rc, len(errs), len(ex)), flush=True)
        if rc == 0:
            save_reasons(ex)
            return
        if not errs:
            print('errors outside src/main/java (stubs, generated, tests): see', log); sys.exit(1)
        ex |= errs
        ex = closure(ex); write_excl(sorted(ex))

main()
